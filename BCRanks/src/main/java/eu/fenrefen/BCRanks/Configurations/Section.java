/*
 * Names a top-level YAML key and the comment Config.build puts above it, one '#' line per
 * newline-separated part.
 */
package eu.fenrefen.BCRanks.Configurations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface Section {
    public String comment();
    public String name();
}
