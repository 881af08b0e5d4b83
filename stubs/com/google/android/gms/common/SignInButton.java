// Stand-in for the Play services sign-in button, which can't be had here: a plain button that
// shows the word "Sign in".
package com.google.android.gms.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class SignInButton extends Button
{
	public SignInButton(Context kContext, AttributeSet kAttributes)
	{
		super(kContext, kAttributes);
		setText("Sign in");
	}
}
