/*
 * Feedback list screen with no behavior beyond PlainActivity's shared layout.
 */
package com.fensazo.wsjtds.feedback.activity;

import com.fensazo.wsjtds.base.PlainActivity;

public class FeedbackListActivity extends PlainActivity {
}
