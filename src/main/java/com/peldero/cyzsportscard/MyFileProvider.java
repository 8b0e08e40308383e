package com.peldero.cyzsportscard;

import androidx.core.content.FileProvider;

/**
 * 7.0以上使用file provider 需要对系统的FileProvider类型文件代理，并在清单文件中定义
 */

public class MyFileProvider extends FileProvider {
}
