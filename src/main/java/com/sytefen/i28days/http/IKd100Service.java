/*
 * Declares no calls and only gives Kd100Api's Retrofit proxy its type.
 */
package com.sytefen.i28days.http;

public interface IKd100Service {
}
