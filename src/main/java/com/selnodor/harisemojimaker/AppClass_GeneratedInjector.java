/*
 * Injection hook that SingletonC implements so an AppClass instance can have its fields filled.
 */
package com.selnodor.harisemojimaker;

public interface AppClass_GeneratedInjector {
  void injectAppClass(AppClass AppClass);
}
