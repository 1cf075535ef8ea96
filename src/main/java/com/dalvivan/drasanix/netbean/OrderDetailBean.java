/*
 * Flat order detail record of seven Strings and twenty int fields, with no nested types.
 */
package com.dalvivan.drasanix.netbean;

import java.io.Serializable;

public class OrderDetailBean implements Serializable {

    public String alchemy;
    public String gastrointestinal;
    public String publicist;
    public String approvingly;
    public String ASCII;
    public String flunk;
    public String destiny;
    public int shard;
    public int label;
    public int recent;
    public int fascinating;
    public int snap;
    public int cheery;
    public int silk;
    public int furious;
    public int foul;
    public int haunt;
    public int Olympian;
    public int VIP;
    public int coach;
    public int universe;
    public int prime;
    public int breeding;
    public int essence;
    public int better;
    public int candidly;
    public int diversified;
}
