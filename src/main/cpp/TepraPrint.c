/*
 * libTepraPrint, loaded by jp.co.lorletia.tepraprint.sdk.TepraPrint. The Java side declares no
 * native method and calls nothing in it, so it holds no code.
 */
