// Stand-in for LitePal 1.x: only what this app calls.
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;

/**
 * Holds the application context and opens the database named in assets/litepal.xml
 * (&lt;dbname value&gt;, &lt;version value&gt;). Tables are made by DataSupport from each model
 * class's fields the first time the class is used.
 */
public class LitePal {

    private static Context sContext;
    private static SQLiteOpenHelper sHelper;

    public static synchronized void initialize(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (app != sContext && sHelper != null) {
            sHelper.close();
            sHelper = null;
        }
        sContext = app;
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (sHelper == null) {
            if (sContext == null) {
                throw new IllegalStateException("LitePal.initialize(context) was not called");
            }
            String dbName = "litepal";
            int version = 1;
            try (InputStream in = sContext.getAssets().open("litepal.xml")) {
                XmlPullParser parser = Xml.newPullParser();
                parser.setInput(in, "UTF-8");
                for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                    if (event != XmlPullParser.START_TAG) continue;
                    if ("dbname".equals(parser.getName())) {
                        dbName = parser.getAttributeValue(null, "value");
                    } else if ("version".equals(parser.getName())) {
                        version = Integer.parseInt(parser.getAttributeValue(null, "value"));
                    }
                }
            } catch (Exception e) {
                Log.w("LitePal", "assets/litepal.xml not read, using " + dbName + ".db", e);
            }
            sHelper = new SQLiteOpenHelper(sContext, dbName.endsWith(".db") ? dbName : dbName + ".db", null, version) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                    // new fields become columns when their class is next used
                }
            };
        }
        return sHelper.getWritableDatabase();
    }
}
