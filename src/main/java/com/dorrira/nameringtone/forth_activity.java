/*
 * Result screen that speaks the entered name with TextToSpeech and saves it as an audio file
 * registered in the MediaStore as a ringtone, notification and alarm. onCreate shows AppState's
 * name parts, starts the engine with US English and wires the Play and Save cards. Save stops any
 * current speech; on API 23 and later it asks for WRITE_EXTERNAL_STORAGE when that is denied, and
 * otherwise it calls saveAsRingtone. saveAsRingtone synthesizes to a timestamped file under
 * AppState.folderName and installs a completion listener, which adds the MediaStore row once the
 * engine reports that utterance done.
 */
package com.dorrira.nameringtone;

import android.Manifest;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;

public class forth_activity extends AppCompatActivity {

    private AdView adView;
    private InterstitialAd interstitialAd;
    int savedFlag;
    private TextToSpeech tts = null;
    TextView resultText;
    CardView playCard, saveCard;
    File outputDir;
    private String outputPath="";
    private String fileNamePrefix="Ringtone_";
    public void saveAsRingtone(String toSpeak){
        // The millisecond time in the file name keeps repeated saves of one name apart, giving
        // names shaped like Ringtone_<last name><millis>.mp3.
        final long currentTimeMills=System.currentTimeMillis();
        outputDir = new File(Environment.getExternalStorageDirectory()+"/"+AppState.folderName+"/");
        File outputFile=null;
        // mkdirs also creates any missing parent folders.
        if(!outputDir.exists())
            outputDir.mkdirs();
        // The full path also serves as the utterance id, and the completion listener uses that id
        // to locate the file.
        outputPath=outputDir.getAbsolutePath()+"/"+fileNamePrefix+AppState.getLastName()+currentTimeMills+".mp3";
        // From API 21 synthesizeToFile takes a File and the utterance id directly. Older releases
        // pass the id through the params map under KEY_PARAM_UTTERANCE_ID.
        if(Build.VERSION.SDK_INT >= 21){
            outputFile = new File(outputPath);
            tts.synthesizeToFile(resultText.getText().toString(), null, outputFile, outputPath);

        }
        else{
            HashMap<String, String> myHashRender = new HashMap();
            myHashRender.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, outputPath);
            tts.synthesizeToFile(resultText.getText().toString(), myHashRender,outputPath);

        }

        // A new listener is set on every save and replaces the previous one; it reads the path
        // from uttId, not from outputPath.
        tts.setOnUtteranceCompletedListener(
                new TextToSpeech.OnUtteranceCompletedListener()
                {
                    @Override
                    public void onUtteranceCompleted(String uttId)
                    {
                        // Each save's utterance id is its own file path, so a save that completes
                        // after a later tap still registers its own file.
                        if(uttId.startsWith(outputDir.getAbsolutePath()))
                        {
                            // Utterances whose ids do not start with the output folder path are
                            // ignored.
                            savedFlag=1;

                            try
                            {
                                File ringtoneFile = new File(uttId);

                                if (ringtoneFile.getAbsoluteFile() != null) {
                                    ContentValues values = new ContentValues();

                                    // DATA points the row at the file on disk. SIZE is read once
                                    // the engine reports the utterance complete, so it holds the
                                    // written length.
                                    values.put(MediaStore.MediaColumns.DATA, ringtoneFile.getAbsolutePath());
                                    values.put(MediaStore.MediaColumns.TITLE, "ring");
                                    values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
                                    values.put(MediaStore.MediaColumns.SIZE, ringtoneFile.length());
                                    values.put(MediaStore.Audio.Media.ARTIST, getString(R.string.app_name));
                                    values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
                                    values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
                                    values.put(MediaStore.Audio.Media.IS_ALARM, true);
                                    values.put(MediaStore.Audio.Media.IS_MUSIC, false);

                                    // getContentUriForPath chooses the internal or the external
                                    // audio table according to where the path lives.
                                    Uri uri = MediaStore.Audio.Media.getContentUriForPath(ringtoneFile.getAbsolutePath());

                                    // Any existing row for the same DATA path is deleted first, so
                                    // the insert does not add a second entry for one file.
                                    // A provider that refuses a delete matching no row does not
                                    // stop the insert.
                                    try {
                                        getContentResolver().delete(uri, MediaStore.MediaColumns.DATA + "=?", new String[]{ringtoneFile.getAbsolutePath()});
                                    } catch (SecurityException noRow) {}
                                    getContentResolver().insert(uri, values);
                                }
                            } catch (Exception ignored) {}

                        }
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // When interstitialAd.isLoaded() is true, show() is called instead of leaving. The listener's a()
        // then reloads and finishes.
        if(interstitialAd.isLoaded())
            interstitialAd.show();
        else
            super.onBackPressed();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception during registration is swallowed, so a failed insert shows no message.
        setContentView(R.layout.activity_forth_activity);
        setupAds();
        adView = findViewById(R.id.adViewforth);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        resultText = findViewById(R.id.txtResultString);
        playCard = findViewById(R.id.cardPlay);
        saveCard = findViewById(R.id.cardSave);
        // Shown as the last name, a space, then the first name; saving and playing read this text.
        resultText.setText(String.format("%s %s", AppState.getLastName(), AppState.getFirstName()));
        // The engine initialises asynchronously. tts exists at once, but setLanguage runs only
        // when onInit reports the outcome.
        tts = new TextToSpeech(forth_activity.this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                String log;
                if(status == TextToSpeech.SUCCESS) {
                    int result = tts.setLanguage(Locale.US);

                    // Any result other than missing data or not supported means US English can be
                    // used, so onInit returns without logging.
                    if(result!=TextToSpeech.LANG_MISSING_DATA && result!=TextToSpeech.LANG_NOT_SUPPORTED) {
                        return;
                    }
                    log = "This Language is not supported";
                } else
                    log = "Initilization Failed!";
                Log.e("TTS", log);
            }
        });

        playCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // QUEUE_FLUSH drops anything still queued, so repeated taps restart speech instead
                // of stacking it.
                tts.speak(resultText.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);
            }
        });

        saveCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (tts.isSpeaking()) {
                    tts.stop();
                }

                // Runtime permissions exist from API 23; below that the save goes ahead directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int permission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);

                    if(permission== PackageManager.PERMISSION_DENIED) {
                        // Request for storage runtime permission
                        String[] permissionArrays=new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
                        // 89 is the request code that onRequestPermissionsResult matches in order
                        // to resume the save.
                        requestPermissions(permissionArrays, 89);
                    }
                    else{
                        Toast.makeText(forth_activity.this,"Saved in Sdcard/MyNameRingTone Folder",Toast.LENGTH_SHORT).show();
                        saveAsRingtone(resultText.getText().toString());
                    }
                }
                else
                {
                    Toast.makeText(forth_activity.this,"Saved in Sdcard/MyNameRingTone Folder",Toast.LENGTH_SHORT).show();
                    saveAsRingtone(resultText.getText().toString());
                }

            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode==89){
            // An empty grantResults means the request was interrupted, and it is treated like a
            // denial.
            if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)){
                Toast.makeText(forth_activity.this,"Saved in Sdcard/MyNameRingTone Folder",Toast.LENGTH_SHORT).show();
                saveAsRingtone(resultText.getText().toString());
            }
            else
                Toast.makeText(forth_activity.this,"For Proper Runninng of this App, You will need to allow this permission",Toast.LENGTH_SHORT).show();
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void setupAds() {
        MobileAds.initialize(forth_activity.this, getResources().getString(R.string.admob_app));
        interstitialAd = new InterstitialAd(forth_activity.this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.admob_interstitial));
        // Loading starts here so that an ad may be ready when back is pressed; isLoaded() stays
        // false until then.
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {

            }

            @Override
            public void c() {

            }

            @Override
            public void a() {
                // Loads the next ad before finish() ends this screen.
                interstitialAd.loadAd(new AdRequest.Builder().build());

                finish();
            }

            @Override
            public void d() {

            }

            @Override
            public void I() {

            }

            @Override
            public void e() {

            }
        });
    }
}
