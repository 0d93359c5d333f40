/*
 * Empty final class with no members or behavior of its own.
 */
package com.selnodor.harisemojimaker;

public final class AppClass_ComponentTreeDeps {
}
