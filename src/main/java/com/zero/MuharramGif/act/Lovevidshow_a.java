/*
 * Plays one entry of a video list in full screen and lets the user share it. onCreate reads the
 * list and the start index from the launching Intent, and onResume loads that entry's url into the
 * looping video view. The WhatsApp and Facebook buttons record their target in shareTarget, then
 * share at once, or request storage permission with code 100 so that onRequestPermissionsResult
 * can resume the share for that target. A share copies the video to external storage and sends it
 * through the app's FileProvider. The third button shares a store link as plain text.
 */
package com.zero.MuharramGif.act;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.umeng.analytics.MobclickAgent;
import com.zero.MuharramGif.R;
import com.zero.MuharramGif.dao.Lovevideomd;
import com.zero.MuharramGif.uiview.Lovevideo;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class Lovevidshow_a extends Activity implements View.OnClickListener {
    private Lovevideo videoView;
    /**
     * Index into dataList of the video that is shown and shared. It comes from the "posits" Intent
     * extra and is 0 when that extra is absent.
     */
    private int position;
    /**
     * Replaced in onCreate by the "data" extra, and onResume and shareTo index it with position.
     */
    List<Lovevideomd> dataList = new ArrayList<>();

    private String shareTarget; // 记录当前的分享目标（WhatsApp或Facebook）

    @Override
    public void onClick(View v) {
        // Stays null for the plain-text share, which lets the chooser pick the target app.
        String packageName = null;
        switch (v.getId()) {
            case R.id.ll_heart:
                // The target is stored before the permission check so that, if a request is made,
                // onRequestPermissionsResult knows which app to resume sharing to.
                shareTarget = "whatsapp";
                packageName = "com.whatsapp";
                if (checkStoragePermission()) {
                    shareTo(packageName);
                }
                break;
            case R.id.ll_sharefb:
                shareTarget = "facebook";
                packageName = "com.facebook.katana";
                if (checkStoragePermission()) {
                    shareTo(packageName);
                }
                break;
            case R.id.ll_sgare:
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                // Built from this app's own package name. For example, package a.b gives a link
                // ending in ?id=a.b.
                String extraText = "https://play.google.com/store/apps/details?id=" + getPackageName();
                intent.putExtra(Intent.EXTRA_SUBJECT, "love gif");
                intent.putExtra(Intent.EXTRA_TEXT, extraText);

                startActivity(Intent.createChooser(intent, "Shearing"));
                break;
        }
    }
    private void shareTo(String packageName) {
        File file = copyVideoToFile(dataList.get(position).url);
        if (file == null) {
            Toast.makeText(this, "share failed", Toast.LENGTH_SHORT).show();
            return;
        }
        String authority = getPackageName() + ".provider";
        Uri shareUri = FileProvider.getUriForFile(this, authority, file);

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, shareUri);
        intent.setPackage(packageName);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setType("video/*");
        startActivity(Intent.createChooser(intent, ""));
    }

    /**
     * Returns true when sharing may go ahead: below Android M, or when write permission is already
     * held. Otherwise it starts a request with code 100 and returns false, and the share continues
     * in onRequestPermissionsResult.
     */
    private boolean checkStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(Lovevidshow_a.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(Lovevidshow_a.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
            return false;
        }
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.videoshow);
        videoView = findViewById(R.id.video_view);
        position = this.getIntent().getIntExtra("posits", 0);
        // Must be filled before onResume, which indexes this list with position.
        dataList = this.getIntent().getParcelableArrayListExtra("data");
        //分享到WhatsApp
        findViewById(R.id.ll_heart).setOnClickListener(this);
        //分享
        findViewById(R.id.ll_sgare).setOnClickListener(this);
        //分享到Facebook
        findViewById(R.id.ll_sharefb).setOnClickListener(this);
        findViewById(R.id.finsh_back).setOnClickListener(v -> finish());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        List<Integer> denied = new ArrayList<>();
        // Only results for the request code used in checkStoragePermission are handled. An empty
        // result array leaves the share undone and shows no toast.
        if (requestCode == 100 && grantResults.length > 0) {
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    denied.add(grantResults[i]);
                }
            }
            // denied collects every denied entry, so the share resumes only when all requested
            // permissions were granted.
            if (denied.isEmpty()) {
                // 权限授予成功，调用相应的分享操作
                if (shareTarget != null) {
                    // shareTarget holds the last share button pressed, so the resumed share goes
                    // to that app.
                    switch (shareTarget) {
                        case "whatsapp":
                            shareTo("com.whatsapp");
                            break;
                        case "facebook":
                            shareTo("com.facebook.katana");
                            break;
                    }
                }
            } else {
                Toast.makeText(this, "privilege grant failed", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The video is reloaded on every resume, so returning from a share or from the permission
        // dialog restarts playback. Looping is switched on once the player is prepared.
        videoView.setVideoURI(Uri.parse(dataList.get(position).url));
        videoView.setOnPreparedListener(mp -> mp.setLooping(true));
        videoView.start();
        MobclickAgent.onResume(this);
    }

    /**
     * Copies the content at videoPath into <external storage>/<app name>/<position>.mp4. Errors
     * are printed, and then null is returned.
     */
    private File copyVideoToFile(String videoPath) {
        InputStream in = null;
        try {
            in = getContentResolver().openInputStream(Uri.parse(videoPath));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // When no source stream could be opened, the copy ends with null before any folder or file
        // is created.
        if (in == null) {
            return null;
        }
        FileOutputStream out = null;
        String folderPath = Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name);
        File folder = new File(folderPath);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        // The name depends only on position, so sharing the same index again overwrites the
        // earlier copy.
        File file = new File(folder, position + ".mp4");
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {
            out = new FileOutputStream(file);
            int len = 0;
            // Copies in 1024-byte chunks until read returns -1. Writing only len bytes keeps a
            // short last chunk free of stale buffer bytes.
            byte[] buffer = new byte[1024];
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
        } catch (FileNotFoundException e) {

            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {

            // Runs on both success and failure, so both streams are closed before the method
            // returns.
            try {
                if (out != null) {
                    out.close();
                }
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                // close failures are ignored
            }
        }

        return file;
    }
}
