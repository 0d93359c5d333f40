/*
 * Declares the one hook through which a MainActivity receives its injected members.
 */
package com.selnodor.harisemojimaker.activities;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
