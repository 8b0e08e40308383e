/*
 * Stand-in for the native part of the MSA OAID device-id SDK (libmsaoaidsec.so), not served by
 * this registry. MyApplication.onCreate calls System.loadLibrary("msaoaidsec"), which throws
 * UnsatisfiedLinkError when no library of that name is on java.library.path; Robolectric does
 * not intercept that call. This empty library only lets the load succeed: it holds no code, so
 * no device id comes from it. The build compiles it with the machine's gcc (x86 or Arm):
 *     gcc -shared -fPIC -o libmsaoaidsec.so stubs/native/msaoaidsec.c
 */
