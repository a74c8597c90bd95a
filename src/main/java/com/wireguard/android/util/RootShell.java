package com.wireguard.android.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Collection;

/**
 * Runs shell commands as root through "su", with the app's cache directory as working directory.
 */
public class RootShell {
    private final File workingDirectory;

    public RootShell(Context context) {
        workingDirectory = context.getCacheDir();
    }

    /** Runs the command and returns its exit code; its output lines go to output, if given. */
    public int run(Collection<String> output, String command) throws Exception {
        Process process = new ProcessBuilder("su", "-c", command)
                .directory(workingDirectory)
                .redirectErrorStream(true)
                .start();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (output != null) {
                    output.add(line);
                }
            }
        }
        return process.waitFor();
    }
}
