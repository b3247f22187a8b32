/*
 * Stand-in for org.aurora.library.json.JsonField (in-house library, not served): names the JSON key
 * of a field; JsonParser binds only fields that carry it.
 */
package org.aurora.library.json;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface JsonField {
    String name();
}
