package dagger;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Allows you to change the provides type
 *
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface Provides2 {
  /**
   * With RUNTIME retention the type can be read by reflection. Methods that leave it unset
   * contribute a single UNIQUE binding.
   */
  Type type() default Type.UNIQUE;

  enum Type {
    /** Represents a singular bound value. Only one such binding can be installed. */
    UNIQUE,

    /**
     * Represents a binding of a {@code Set<X>} which by default is empty, but can have any number of
     * values added by other installed modules.
     */
    SET,

    /**
     * Represents a binding of a {@code Set<X>} which by default is empty, but can have any number of
     * values of {@code X} added by other installed modules.
     */
    SET_VALUES
  }
}
