/*
 * Empty class with no members, holding no state or behaviour.
 */
package com.selrerix.yqxq.util;

public class Placeholder {
}
