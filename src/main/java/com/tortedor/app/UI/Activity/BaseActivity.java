/*
 * Serves as the base screen for the app's activities. On creation it colours the status bar with
 * colorSplash, then asks for dark status-bar text, choosing a MIUI, Meizu or platform-flag method
 * from the ROM type RomUtils reports. It also wires shared header views (title, back arrow, left
 * icon, right text button) that a subclass layout must contain. Screens pass data as a Map wrapped
 * in SerializableMap under the "map" extra: startPageWithParams writes it and getIntentMap reads
 * it back.
 */
package com.tortedor.app.UI.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;

import com.tortedor.app.R;
import com.tortedor.app.Utils.RomUtils;
import com.zhy.autolayout.AutoLayoutActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

public class BaseActivity extends AutoLayoutActivity {
 /**
  * Stays null until setRightButton runs; setRightButtonColor relies on that call coming first.
  */
 public  TextView  rightButton;
 /**小米*/
 public static boolean setMiuiStatusBarDark(Activity activity, boolean dark) {
  // Reads MIUI's dark-mode constant by reflection and calls the window's setExtraFlags(value,
  // mask). Passing the flag as both arguments sets it, while passing 0 with the flag as mask
  // clears it. On other ROMs Class.forName throws, and the method returns false.
  Window window = activity.getWindow();
  if (window != null) {
   Class clazz = window.getClass();
   try {
    int darkModeFlag = 0;
    Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
    Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
    darkModeFlag = field.getInt(layoutParams);
    Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
    if (dark) {
     extraFlagField.invoke(window, darkModeFlag, darkModeFlag);//状态栏黑色字体
    } else {
     extraFlagField.invoke(window, 0, darkModeFlag);//清除黑色字体
    }
    // Inner try so a failure with the platform flags still returns true, since the MIUI flag was
    // already applied.
    try {
     if (android.os.Build.VERSION.SDK_INT >= 23 && RomUtils.isMiUIV7OrAbove()) {
      if (dark) {
       activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
      } else {
       activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
      }
     }
    } catch (Exception e) {

    }

    return true;
   } catch (Exception e) {

   }
  }
  return false;
 }
 /**
  * 通过系统原生标志设置状态栏深色字体
  *
  * @param dark 是否把状态栏字体设置为深色
  */
 public static void setDecorLightStatusBar(Activity activity, boolean dark) {
  // setSystemUiVisibility replaces every earlier flag, so light mode keeps only LIGHT_STATUS_BAR
  // plus LAYOUT_FULLSCREEN.
  activity.getWindow().getDecorView().setSystemUiVisibility
          (dark ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN : View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
 }
 /**
  * 设置魅族状态栏图标黑色主题
  *
  * @param activity 当前activity
  * @param dark      是否把状态栏图标颜色设置为黑色
  * @return 是否设置成功
  */
 public static boolean setMeizuStatusBarDark(Activity activity, boolean dark) {
  if (activity != null) {
   try {
    // Reads the static bit and the current meizuFlags value, sets or clears the bit, and writes
    // the attributes back with setAttributes so the change takes effect. Example: flags 0 with
    // dark true become exactly the bit.
    WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
    Field darkFlag = WindowManager.LayoutParams.class
            .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
    Field meizuFlags = WindowManager.LayoutParams.class
            .getDeclaredField("meizuFlags");
    darkFlag.setAccessible(true);
    meizuFlags.setAccessible(true);
    int bit = darkFlag.getInt(null);
    int value = meizuFlags.getInt(lp);
    if (dark) {
     value |= bit;
    } else {
     value &= ~bit;
    }
    meizuFlags.setInt(lp, value);
    activity.getWindow().setAttributes(lp);
    return true;
   } catch (Exception e) {

   }
  }
  return false;
 }

 /**
  * 设置状态栏黑色字体图标
  * android 4.4以上可用
  *
  * @param bDark    是否把状态栏字体及图标颜色设置为深色
  */
 public static void setLightStatusBar(Activity activity, boolean bDark) {
   // Runs only on API 19 and above. ROM types other than 1, 2 or 3 leave the status bar unchanged,
   // and the helpers' success results are ignored.
   if(android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.KITKAT){
  int type = RomUtils.getLightStatusBarAvailableRomType();

  if (type == 1) {
   //小米
   setMiuiStatusBarDark(activity, bDark);
  } else if (type == 2) {
   //魅族
   setMeizuStatusBarDark(activity, bDark);
  } else if (type == 3) {
   //原生
   setDecorLightStatusBar(activity, bDark);
  }
   }
 }
 public void setLeftIcon(int src,  View.OnClickListener onClickListener) {
  // Requires img_leftIcon in the current layout; otherwise findViewById returns null and the next
  // line throws.
  ImageView leftImage = findViewById(R.id.img_leftIcon);
  leftImage.setImageResource(src);
  leftImage.setOnClickListener(onClickListener);
  leftImage.setVisibility(View.VISIBLE);
 }

 public void startPageWithParams(Context context, Class<?> toClass, Map<Object, Object> extraData) {
  Intent intent = new Intent(context, toClass);
  // A receiver that calls getIntentMap needs a non-null map here, because getIntentMap
  // dereferences the extra without a check.
  if (null != extraData) {
   Bundle mBundle = new Bundle();
   mBundle.putSerializable("map", new com.tortedor.app.Bean.SerializableMap(extraData));
   intent.putExtras(mBundle);
  }
  startActivity(intent);
 }

 public void setStatusBarColor2(@ColorRes Integer drawableRes) {
  // Runs only on API 21 and above. The colour resource id is resolved to a colour through
  // getResources.
  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
   getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
   getWindow().setStatusBarColor(getResources().getColor(drawableRes));
  }
 }

 /**
  * Overload taking a String; it needs txt_title and img_back in the layout, and the back arrow
  * simply calls goBack.
  */
 public void setTitle(String title) {
    ((TextView) findViewById(R.id.txt_title)).setText(title);
    findViewById(R.id.img_back).setOnClickListener(v -> goBack());
  }

 public void setRightButtonColor(String str, @ColorInt int color, View.OnClickListener onClickListener) {
    setRightButton(str, onClickListener);
    // Runs after setRightButton, which is what assigns rightButton.
    rightButton.setTextColor(color);
  }

  public void setRightButton(String str, View.OnClickListener onClickListener) {
    rightButton = findViewById(R.id.txt_rightButton);
    rightButton.setText(str);
    rightButton.setOnClickListener(onClickListener);
    rightButton.setVisibility(View.VISIBLE);
  }

  public void goBack() {
    finish();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Order matters: setLightStatusBar runs second, so its system UI flags replace the ones
    // setStatusBarColor2 just set.
    setStatusBarColor2(R.color.colorSplash);
    setLightStatusBar(this,true);//设置状态栏黑色字体
  }

 @SuppressWarnings("unchecked")
 public Map<Object, Object> getIntentMap(){
  com.tortedor.app.Bean.SerializableMap serializableMap = (com.tortedor.app.Bean.SerializableMap) getIntent().getSerializableExtra("map");
  return serializableMap.getMap();
 }
}
