/*
 * Holds one mutable static Boolean flag that starts out true.
 */
package app.common.config;

public class FlagConfig {

    public static Boolean enabled = true;
}
