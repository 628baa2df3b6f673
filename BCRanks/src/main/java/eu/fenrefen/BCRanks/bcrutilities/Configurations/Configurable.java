/*
 * Marks a field whose value Config writes at path, with comment placed above it as # lines.
 */
package eu.fenrefen.BCRanks.bcrutilities.Configurations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface Configurable {

    String comment();
    String path();
}
