/*
 * Stand-in for org.aurora.library.db.Table (in-house library, not served): names the table a class is stored in
 * (read by org.aurora.library.storage.db.DbManager).
 */
package org.aurora.library.db;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Table {
    String name();
}
