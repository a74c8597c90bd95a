// Stand-in for me.msfjarvis.viscerion.config.BadConfigException (the viscerion libraries are not
// served by any registry): a wg-quick config that cannot be accepted.
package me.msfjarvis.viscerion.config;

public class BadConfigException extends Exception {
    public BadConfigException(String message) {
        super(message);
    }
}
