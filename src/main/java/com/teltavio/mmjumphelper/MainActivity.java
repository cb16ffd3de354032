package com.teltavio.mmjumphelper;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Window;

import com.mundane.likewechatswitchbutton.SwitchButton;

import java.io.File;

public class MainActivity extends Activity {
    private SwitchButton switchButton;

    private void saveJumpFlag(boolean open) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        if (editor != null) {
            editor.putBoolean("jump_flag", open);
            editor.commit();
            new File(getApplicationInfo().dataDir, "shared_prefs/" + getPackageName() + "_preferences.xml").setReadable(true, false);
        }
    }

    private boolean loadJumpFlag() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        if (prefs != null) {
            return prefs.getBoolean("jump_flag", true);
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main);
        switchButton = findViewById(R.id.sw_flag);
        if(loadJumpFlag()){
            switchButton.setCurrentState(SwitchButton.State.OPEN);
        }else{
            switchButton.setCurrentState(SwitchButton.State.CLOSE);
        }
        switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton button, boolean checked) {
                saveJumpFlag(checked);
            }
        });
    }
}
