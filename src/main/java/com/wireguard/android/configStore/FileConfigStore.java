package com.wireguard.android.configStore;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;

import me.msfjarvis.viscerion.config.Config;

/**
 * Keeps each tunnel's config as a wg-quick file, NAME.conf, in the app's files directory.
 */
public final class FileConfigStore implements ConfigStore {
    private final Context context;

    public FileConfigStore(Context context) {
        this.context = context;
    }

    private File fileFor(String name) {
        return new File(context.getFilesDir(), name + ".conf");
    }

    @Override
    public Config create(String name, Config config) throws IOException {
        File file = fileFor(name);
        if (!file.createNewFile()) {
            throw new IOException("Configuration file " + file.getName() + " already exists");
        }
        return save(name, config);
    }

    @Override
    public void delete(String name) throws IOException {
        File file = fileFor(name);
        if (!file.delete()) {
            throw new IOException("Cannot delete configuration file " + file.getName());
        }
    }

    @Override
    public Set<String> enumerate() {
        Set<String> names = new HashSet<>();
        String[] files = context.getFilesDir().list();
        if (files != null) {
            for (String file : files) {
                if (file.endsWith(".conf")) {
                    names.add(file.substring(0, file.length() - ".conf".length()));
                }
            }
        }
        return names;
    }

    @Override
    public Config load(String name) throws Exception {
        try (FileInputStream stream = new FileInputStream(fileFor(name))) {
            return Config.Companion.parse(stream);
        }
    }

    @Override
    public Config save(String name, Config config) throws IOException {
        File file = fileFor(name);
        if (!file.isFile()) {
            throw new FileNotFoundException("Configuration file " + file.getName() + " not found");
        }
        try (FileOutputStream stream = new FileOutputStream(file, false)) {
            stream.write(config.toWgQuickString().getBytes(StandardCharsets.UTF_8));
        }
        return config;
    }
}
