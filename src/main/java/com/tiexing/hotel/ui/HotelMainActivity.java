package com.tiexing.hotel.ui;

import android.app.Activity;

/**
 * 酒店
 */
public class HotelMainActivity extends Activity {
}
