/*
 * Starts the game screen through Cocos2dxActivity, then passes this activity to SdkBridge.init to
 * start the SDK layer.
 */
package app;

import android.os.Bundle;

import app.bridge.SdkBridge;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * 启动 Activity：游戏界面起来后初始化 SDK
 */
public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SdkBridge.init(this);
    }
}
