package com.wireguard.android.di

import android.content.Context

/**
 * Implemented by the Application, which owns the app's object graph.
 */
interface InjectorProvider {
    val component: AppComponent
}

/**
 * The object graph, from any context of the app.
 */
fun getInjector(context: Context): AppComponent =
    (context.applicationContext as InjectorProvider).component
