/*
 * Declares a final class that adds no members to its superclass l5.a_2.
 */
package com.beldatix.karmm;

import l5.a_2;

public final class Module extends a_2 {
}
