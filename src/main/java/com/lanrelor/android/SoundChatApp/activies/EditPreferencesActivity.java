/*
 * Edits one playback schedule that arrives as a colon-separated text extra with six fields: hour,
 * minute, enabled, mode, timestamp, locked. onCreate parses the string, fills the time picker,
 * check box and radio buttons, and copies the same fields into a PlaybackSettings object. The save
 * and cancel listeners are wired to this activity, and SaveButtonListener reads the
 * package-private views and settings directly. For example, "7:30:true:1:0:false" shows 07:30 with
 * the box checked and Weekly selected. applyLayoutScaling sizes the controls from
 * SoundChatActivity's static scale factors, and on newer platforms it recolours the picker's inner
 * wheels.
 */
package com.lanrelor.android.SoundChatApp.activies;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.TimePicker;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.lanrelor.android.SoundChatApp.R;
import com.lanrelor.android.SoundChatApp.SoundChatActivity;
import com.lanrelor.android.SoundChatApp.model.PlaybackSettings;

import java.lang.reflect.Field;

public class EditPreferencesActivity extends Activity {
	/**
	 * Package-private so SaveButtonListener can read the chosen hour and minute back.
	 */
	TimePicker timePicker;
	CheckBox dailyCheckBox;
	RadioButton dailyRadio;
	RadioButton weeklyRadio;
	private RadioButton monthlyRadio;
	private Button saveButton;
	/**
	 * Starts as a copy of the incoming string and is edited in place by SaveButtonListener, so the
	 * timestamp and locked values carry through unchanged unless save replaces them.
	 */
	PlaybackSettings settings;
	private Button cancelButton;
	private Intent intent;
	
	/**
	 * Reads views that onCreate looks up, including both buttons, so it must run after every
	 * findViewById, which is why onCreate calls it last. Sizes are base values times the static
	 * factors: with scaleX of 2, each button's minimum width is 380 px.
	 */
	private void applyLayoutScaling() {
		dailyCheckBox.setTextSize(SoundChatActivity.textScale * 18);
		dailyRadio.setTextSize(SoundChatActivity.textScale * 16);
		weeklyRadio.setTextSize(SoundChatActivity.textScale * 16);
		monthlyRadio.setTextSize(SoundChatActivity.textScale * 16);
		
		saveButton.setMinWidth((int)(SoundChatActivity.scaleX * 190));
		saveButton.setMinHeight((int)(SoundChatActivity.scaleY * 50));
		saveButton.setTextSize(SoundChatActivity.textScale * 18);
		cancelButton.setMinWidth((int)(SoundChatActivity.scaleX * 190));
		cancelButton.setMinHeight((int)(SoundChatActivity.scaleY * 50));
		cancelButton.setTextSize(SoundChatActivity.textScale * 18);
		
		// Runs only above API 10, where View.setScaleX and the NumberPicker-based TimePicker
		// exist.
		if(Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
			timePicker.setScaleX(1.5f);
			timePicker.setScaleY(1.5f);
			Resources systemResources = Resources.getSystem();
			// Finds the platform's internal hour, minute and AM/PM child views by resource name.
			// If any lookup fails, the instanceof check below is false and no colours change.
			int hourNumberPickerId = systemResources.getIdentifier("hour", "id", "android");
			int minuteNumberPickerId = systemResources.getIdentifier("minute", "id", "android");
			int amPmNumberPickerId = systemResources.getIdentifier("amPm", "id", "android");
			if((timePicker.findViewById(hourNumberPickerId) instanceof NumberPicker) &&  
					(timePicker.findViewById(minuteNumberPickerId) instanceof NumberPicker) &&  
					(timePicker.findViewById(amPmNumberPickerId) instanceof NumberPicker)) {
				NumberPicker hourNumberPicker = (NumberPicker) timePicker.findViewById(hourNumberPickerId);
				NumberPicker minuteNumberPicker = (NumberPicker) timePicker.findViewById(minuteNumberPickerId);
				NumberPicker amPmNumberPicker = (NumberPicker) timePicker.findViewById(amPmNumberPickerId);
				this.setPickerTextColor(hourNumberPicker);
				this.setPickerTextColor(minuteNumberPicker);
				this.setPickerTextColor(amPmNumberPicker);
			}
		}
	}
	
	/**
	 * Reaches the picker's private wheel Paint through reflection and paints it white, and also
	 * whitens any EditText child. The field lookup comes before the EditText step, so on a
	 * platform without that field the exception is logged and that child's text keeps its colour
	 * too. Errors are only logged, so the screen still opens.
	 */
	private void setPickerTextColor(NumberPicker picker) {
		int numberOfChildren = picker.getChildCount();
		for (int i = 0; i < numberOfChildren; i++) {
			View child = picker.getChildAt(i);
			try {
				Field selectorWheelPaintField = picker.getClass().getDeclaredField("mSelectorWheelPaint");
				selectorWheelPaintField.setAccessible(true);
				if(selectorWheelPaintField.get(picker) instanceof Paint) {
					((Paint)selectorWheelPaintField.get(picker)).setColor(Color.WHITE);
				}
				if (child instanceof EditText) {
					((EditText)child).setTextColor(Color.WHITE);
				}
				picker.invalidate();
			} catch (NoSuchFieldException e) {
				Log.w("setNumberPickerTextColor", e);
			} catch (IllegalAccessException e) {
				Log.w("setNumberPickerTextColor", e);
			} catch (IllegalArgumentException e) {
				Log.w("setNumberPickerTextColor", e);
			}
		}
	}
	
    @Override
    public void onBackPressed() {
    	super.onBackPressed();
    }
    
    @Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// requestFeature has to come before setContentView, or the platform throws.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.notification_preferences);

		intent = getIntent();
		
		dailyCheckBox = (CheckBox)findViewById(R.id.check_dailyNotifications);
		timePicker = (TimePicker)findViewById(R.id.timePicker);
		dailyRadio = (RadioButton)findViewById(R.id.radioDaily);
		weeklyRadio = (RadioButton)findViewById(R.id.radioWeekly);
		monthlyRadio = (RadioButton)findViewById(R.id.radioMonthly);
		
        // A missing extra, or fewer than six colon fields, makes one of the parses below throw
        // during onCreate.
        String preferences = intent.getExtras().getString(Intent.EXTRA_TEXT); 
		
		// The 24-hour view lets the stored hour of 0–23 go straight into the picker.
		timePicker.setIs24HourView(true);

		// Fields 0 and 1 fill the picker's hour and minute, and the same values are stored below.
		timePicker.setCurrentHour(Integer.parseInt(preferences.split(":")[0]));
		timePicker.setCurrentMinute(Integer.parseInt(preferences.split(":")[1]));
		
		// Anything except "true", in any letter case, parses as false.
		dailyCheckBox.setChecked(Boolean.parseBoolean(preferences.split(":")[2]));
		
		byte mode = Byte.parseByte(preferences.split(":")[3]);
		// Mode 0 selects Daily, 2 selects Monthly, and any other value falls to Weekly.
		// SaveButtonListener writes Weekly back as 1.
		switch(mode) {
		case 0:
			dailyRadio.setChecked(true);
			weeklyRadio.setChecked(false);
			monthlyRadio.setChecked(false);
			break;
		case 2:
			dailyRadio.setChecked(false);
			weeklyRadio.setChecked(false);
			monthlyRadio.setChecked(true);
			break;
		default:
			dailyRadio.setChecked(false);
			weeklyRadio.setChecked(true);
			monthlyRadio.setChecked(false);
			break;
		}
		
		settings = new PlaybackSettings();
		
		settings.setHour(Integer.parseInt(preferences.split(":")[0]));
		settings.setMinute(Integer.parseInt(preferences.split(":")[1]));
		settings.setEnabled(Boolean.parseBoolean(preferences.split(":")[2]));
		settings.setMode(Byte.parseByte(preferences.split(":")[3]));
		settings.setTimestamp(Long.parseLong(preferences.split(":")[4]));
		settings.setLocked(Boolean.parseBoolean(preferences.split(":")[5]));
	    
		AdView adView = (AdView)this.findViewById(R.id.edit_advertisement);
	    // The builder marks one device as a test device for ad requests.
	    AdRequest adRequest = new AdRequest.Builder()
        .addTestDevice("21A4BDA318230493A037382551AFD54F")
        .build();
	    adView.loadAd(adRequest);
	    
	    // Each listener holds this activity so it can read its views and call finish or
	    // onBackPressed.
	    saveButton = (Button)findViewById(R.id.buttonSave);
	    saveButton.setOnClickListener(new SaveButtonListener(this));

	    cancelButton = (Button)findViewById(R.id.buttonCancel);
	    cancelButton.setOnClickListener(new CancelButtonListener(this));
		
		applyLayoutScaling();
	}
}
