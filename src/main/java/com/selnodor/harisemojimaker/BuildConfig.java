package com.selnodor.harisemojimaker;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "emojimix.emojicreator.emojimaker";

  public static final String BUILD_TYPE = "release";

  public static final int VERSION_CODE = 3;

  public static final String VERSION_NAME = "3.0";

  public static final String subMonthly = "sub-mnthly"
  
   ;

  public static final String subWeekly = "sub-wkly"
  
   ;

  public static final String subSixMon = "sub-6months"
  
   ;

  public static final String AppSub = "emoji_sub"
  
   ;
}
