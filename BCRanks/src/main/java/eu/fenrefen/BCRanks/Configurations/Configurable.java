/*
 * Marks a field for Config: path is the dotted YAML key, and comment is split on newlines into '#'
 * lines above it. Runtime retention lets reflection read it.
 */
package eu.fenrefen.BCRanks.Configurations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface Configurable {
    public String comment();
    public String path();
}
