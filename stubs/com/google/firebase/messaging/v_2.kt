// Joins the obfuscated OkHttp Request.Builder (com.google.firebase.messaging.v_2) to okhttp3.Request.Builder;
// its members t (url), q (post), n (header) are extensions in app.user.api, where they are called.
package com.google.firebase.messaging

typealias v_2 = okhttp3.Request.Builder
