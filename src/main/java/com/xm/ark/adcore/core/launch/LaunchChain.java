/*
 * Builds a fixed chain of seventeen handlers once, then hands every launch request to the head of
 * that chain. The static initializer links each handler to the next with setNext, from
 * AdJumpHandler down to DefaultHandler. launch returns only what the head's doLaunch returns. The
 * shown code does not say how far a request travels along the links; that depends on the handlers.
 */
package com.xm.ark.adcore.core.launch;

import android.content.Context;
import android.os.Build;

import unnamed.AdJumpHandler;
import unnamed.DefaultAdInterceptor;
import unnamed.ActionHandler;
import unnamed.SceneAdJumpHandler;
import unnamed.SchemeJumpHandler;
import unnamed.NewUserDialogHandler;
import unnamed.SchemeJumpHandler2;
import unnamed.JumpActionHandler;
import unnamed.WithdrawJumpHandler;
import unnamed.DefaultHandler;
import unnamed.VendorLaunchHandler;
import unnamed.JsonIntentHandler;
import unnamed.JddCoinHandler;
import unnamed.SchemeJumpHandler3;
import unnamed.MainActivityHandler;
import unnamed.DefaultInterceptor;
import unnamed.SignInHandler;
import unnamed.SignInDialogHandler;

class LaunchChain{

	/**
	 * Head of the chain. This field initializer sits above the static block, so it runs first, and
	 * handlerChain is not null when the block starts linking.
	 */
	private static ActionHandler handlerChain = new AdJumpHandler();

	static{
		// Each pair creates a handler and attaches it behind the previous one. The order of these
		// pairs fixes which handler sees the params before which, so moving a pair changes
		// routing.
		ActionHandler signInDialogHandler = new SignInDialogHandler();
		handlerChain.setNext(signInDialogHandler);

		ActionHandler withdrawJumpHandler = new WithdrawJumpHandler();
		signInDialogHandler.setNext(withdrawJumpHandler);

		ActionHandler jumpActionHandler = new JumpActionHandler();
		withdrawJumpHandler.setNext(jumpActionHandler);

		ActionHandler sceneAdJumpHandler = new SceneAdJumpHandler();
		jumpActionHandler.setNext(sceneAdJumpHandler);

		ActionHandler adInterceptor = new DefaultAdInterceptor();
		sceneAdJumpHandler.setNext(adInterceptor);

		ActionHandler jddCoidHandler = new JddCoinHandler();
		adInterceptor.setNext(jddCoidHandler);

		ActionHandler vendorHandler = new VendorLaunchHandler();
		jddCoidHandler.setNext(vendorHandler);

		ActionHandler schemeHandler2 = new SchemeJumpHandler2();
		vendorHandler.setNext(schemeHandler2);

		ActionHandler defaultInterceptor = new DefaultInterceptor();
		schemeHandler2.setNext(defaultInterceptor);

		ActionHandler jsonIntentHandler = new JsonIntentHandler();
		defaultInterceptor.setNext(jsonIntentHandler);

		ActionHandler schemeHandler = new SchemeJumpHandler();
		jsonIntentHandler.setNext(schemeHandler);

		ActionHandler newUserDialogHandler = new NewUserDialogHandler();
		schemeHandler.setNext(newUserDialogHandler);

		ActionHandler mainActivityHandler = new MainActivityHandler();
		newUserDialogHandler.setNext(mainActivityHandler);

		ActionHandler signInHandler = new SignInHandler();
		mainActivityHandler.setNext(signInHandler);

		ActionHandler schemeHandler3 = new SchemeJumpHandler3();
		signInHandler.setNext(schemeHandler3);

		// Last link. Nothing is attached after DefaultHandler.
		ActionHandler defaultHandler = new DefaultHandler();
		schemeHandler3.setNext(defaultHandler);
	}

	/**
	 * 执行拉起操作
	 *
	 * @param context 上下文
	 * @param params  参数
	 * @return 是否拉起成功
	 */
	public static boolean launch(Context context, String params){
		// The boolean comes from the head alone, so it reports the outcome of the chain as a
		// whole.
		boolean result = handlerChain.doLaunch(context, params);

		if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT){
			System.out.println("i am a java");
		}
		return result;
	}
}
