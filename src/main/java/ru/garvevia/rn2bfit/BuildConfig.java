package ru.garvevia.rn2bfit;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "ru.garvevia.rn2bfit.stage";
  public static final String BUILD_TYPE = "stage";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "0.0.8-rc.1";
  public static final String TELEGRAM_CLIENT_ID = "YOUR_TELEGRAM_CLIENT_ID";
  public static final String TELEGRAM_LOGIN_HOST = "login.app.example";
  public static final String TELEGRAM_REDIRECT_URI = "https://login.app.example/tglogin";
  public static final boolean IS_EDGE_TO_EDGE_ENABLED = false;
  public static final boolean IS_HERMES_ENABLED = true;
  public static final boolean IS_NEW_ARCHITECTURE_ENABLED = true;
}
