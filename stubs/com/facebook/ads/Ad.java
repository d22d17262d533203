// Stand-in for the Facebook Audience Network SDK: the common type of its ads. No ad service here.
package com.facebook.ads;

public interface Ad {
}
