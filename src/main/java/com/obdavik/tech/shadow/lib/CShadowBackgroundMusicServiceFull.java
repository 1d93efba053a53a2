package com.obdavik.tech.shadow.lib;

/**
 * The background music service of the full (".full") package.
 */
public class CShadowBackgroundMusicServiceFull extends CShadowBackgroundMusicService
{
}
