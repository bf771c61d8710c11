/*
 * Lists image categories. Each holds the folder name used both in image paths and as the prefix of
 * ImageLoader cache keys, plus a flag that makes ImageLoader.buildImagePath add a screen size tier
 * directory.
 */
package com.belleria.war2victory.engine;

public enum ImageCategory {
    alliancetech("alliancetech",true),
    anim("anim",true),
    army("army",true),
	badget("badget",false),
    battlefield("battlefield",false),
    buff("buff",true),
    building("building", true),
    uiarmy("uiarmy", false),
	uitech("uitech", false),
    cimelia("cimelia", true),
    cityicon("cityicon",false),
    head("head", true),
    intelligence("intelligence",true),
    legionbuilding("legionbuilding",false),
    map("map", false),
    nuclear("nuclear", false),
    officer("officer",true),
    other("other", true),
    payicon("payicon",true),
    rank("rank", true),
    stratagem("stratagem", true),
    tech("tech", true),
    skill("skill", true),
    position("position",true),
    area("area",false);
    private final String name;
    /**
     * When true, paths gain the ScreenConfig.sizeTier folder: army builds
     * image/<tier>/army/<key>.png, while map builds image/map/<key>.png.
     */
    private final boolean cacheable;
    
    private ImageCategory(String name, boolean cacheable) {
    	this.name = name;
    	this.cacheable = cacheable;
    }
    
    public final String getName(){return name;}
    
    public final boolean getCacheable(){return cacheable;}
}
