package app.prefs

/**
 * The value that PreferencesStore's single instance holds. Nothing in the program reads a member
 * of it, so it has none.
 */
class PreferenceHolder
