/*
 * Stand-in for org.aurora.library.image.cache.disk.naming.HashFileNameGenerator (in-house library,
 * not served): universal-image-loader's HashCodeFileNameGenerator.
 */
package org.aurora.library.image.cache.disk.naming;

import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;

public class HashFileNameGenerator extends HashCodeFileNameGenerator {
}
