/*
 * Copies the database stream held by SplashActivity into the app's database file, so that
 * DBAdapter's helper finds an existing file with its table.
 */
package com.valrero.tattodesignsideas.database;

import android.annotation.SuppressLint;
import android.util.Log;

import com.valrero.tattodesignsideas.SplashActivity;
import com.valrero.tattodesignsideas.share.Share;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class importdatabase
{
    private final static String TAG = importdatabase.class.getSimpleName();
    @SuppressLint("SdCardPath")
    public static void copyDataBase() {
        int length;
        try {
            OutputStream databaseOutputStream = new FileOutputStream(Share.DB_PATH+Share.DATABASE_NAME);
            byte[] buffer = new byte[1024];
            InputStream databaseInputStream = SplashActivity.databaseInputStream1;
            // read returns -1 at end of stream, which ends the loop; each chunk writes only the
            // bytes actually read.
            while ((length = databaseInputStream.read(buffer)) > 0)
                databaseOutputStream.write(buffer, 0, length);
            databaseInputStream.close();
            databaseOutputStream.flush();
            databaseOutputStream.close();
            Log.e(TAG, "Copy Database");
        }catch(Exception e){
          e.printStackTrace();
        }
    }
}
