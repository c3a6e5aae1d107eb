package com.ms.engage.ui;

/**
 * The company news list opened as the app's landing screen. CompanyNewsScreen gives this variant
 * the menu icon, the chat and notification icons and the more menu.
 */
public class CompanyNewsScreenAsLandingPage extends CompanyNewsScreen {
}
