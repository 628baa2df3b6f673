package eu.fenrefen.BCRanks.bcrutilities.Configurations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * RUNTIME retention is needed for getDeclaredAnnotation to see it.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})

public @interface Section {
    String comment();
    // Must equal the header text exactly, without the colon.
    String name();
}
