package com.wireguard.android.configStore;

import java.util.Set;

import me.msfjarvis.viscerion.config.Config;

/**
 * Where tunnel configs are kept, by tunnel name.
 */
public interface ConfigStore {
    Config create(String name, Config config) throws Exception;

    void delete(String name) throws Exception;

    Set<String> enumerate();

    Config load(String name) throws Exception;

    Config save(String name, Config config) throws Exception;
}
