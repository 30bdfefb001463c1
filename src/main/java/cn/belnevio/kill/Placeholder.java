/*
 * Declares an empty package-private final class with no members.
 */
package cn.belnevio.kill;

final class Placeholder {
}
