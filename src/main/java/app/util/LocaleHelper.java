package app.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * The app's locale helper. The chosen language code is kept under "SelectedLanguage" ("en" when
 * nothing has been saved).
 */
public class LocaleHelper {

    // Returns a context whose resources use the saved language.
    public static Context onAttach(Context base) {
        String lang = PrefStore.getInstance(base).getValue("SelectedLanguage", "en");
        // A copy, so the base context keeps its configuration; only the returned context uses the
        // saved language.
        Configuration config = new Configuration(base.getResources().getConfiguration());
        config.setLocale(new Locale(lang));
        return base.createConfigurationContext(config);
    }

    // Saves the language and applies it to the default locale and the given context's resources.
    public static void setLocale(Context context, String lang) {
        // Saved first, so later onAttach calls build the same language.
        PrefStore.getInstance(context).putValue("SelectedLanguage", lang);
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
