package com.IxbeLor.TinyForgeTycoon;

import K0.DownloaderService;

// Downloads the game's expansion files when AlarmReceiver finds them missing.
public class OBBDownloaderService extends DownloaderService {
}
