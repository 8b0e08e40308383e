/*
 * Declares an activity with no behavior beyond what BaseActivity supplies.
 */
package com.peldero.cyzsportscard.view.activity;

public class NPriceChartActivity extends BaseActivity {
}
