package clean.booster.speed.memory.ads;

import android.content.Context;

public class PlacementResolver
{
    // Looks up the stored id for a default placement id; falls back to the given id when none is stored
    public static String resolvePlacementId(Context context, String adId) 
    {
        // Starts empty, so any adId outside the listed keys falls through to being returned
        // unchanged.
        String resolved = "";
        if("PLACEMENT_ID_1".equals(adId))
        {
            resolved = SharedPrefs.getPreference(context, "PLACEMENT_ID_1");
        }
        else if("PLACEMENT_ID_2".equals(adId))
        {
        	resolved = SharedPrefs.getPreference(context, "PLACEMENT_ID_2");
        }       
        else if("PLACEMENT_ID_3".equals(adId))
        {
            resolved = SharedPrefs.getPreference(context, "PLACEMENT_ID_3");
        }
        else if("PLACEMENT_ID_4".equals(adId))
        {
        	resolved = SharedPrefs.getPreference(context, "PLACEMENT_ID_4");
        }
        else if("".equals(adId))
        {
            resolved = SharedPrefs.getPreference(context, "");
        }
        else if("".equals(adId))
        {
        	resolved = SharedPrefs.getPreference(context, "");
        }
        
        // A separate chain from the one above. A given adId matches at most one branch across both
        // chains.
        if("PLACEMENT_ID_5".equals(adId))
        {
            resolved = SharedPrefs.getPreference(context, "PLACEMENT_ID_5");
        }
        else if("PLACEMENT_ID_6".equals(adId))
        {
        	resolved = SharedPrefs.getPreference(context, "PLACEMENT_ID_6");
        }                        
        else if("PLACEMENT_ID_7".equals(adId))
        {
            resolved = SharedPrefs.getPreference(context, "PLACEMENT_ID_7");
        }
        else if("PLACEMENT_ID_8".equals(adId))
        {
        	resolved = SharedPrefs.getPreference(context, "PLACEMENT_ID_8");
        }
        else if("".equals(adId))
        {
            resolved = SharedPrefs.getPreference(context, "");
        }
        else if("".equals(adId))
        {
        	resolved = SharedPrefs.getPreference(context, "");
        }

        // The stored value is trimmed, and whitespace alone counts as none. A stored "  abc "
        // gives "abc". With nothing stored, "PLACEMENT_ID_2" comes back as itself. A null adId
        // returns null.
        return resolved != null && !"".equals(resolved.trim()) ? resolved.trim() : adId;
    }

    /**
     * True only when adId equals a resolved primary id. A null or blank adId is never known, and
     * alternate ids 5 to 8 are not accepted.
     */
    public static boolean isKnownPlacement(Context context, String adId)
    {
        boolean isKnown = true;

        if(adId == null || "".equals(adId.trim()))
        {
            isKnown = false;
        }

        else
        {
            // Each resolve reads preferences again, so one check may take several reads.
            if(
                    !resolvePlacementId(context, "PLACEMENT_ID_1").equals(adId) &&
                            !resolvePlacementId(context, "PLACEMENT_ID_2").equals(adId) &&
                            !resolvePlacementId(context, "PLACEMENT_ID_3").equals(adId) &&
                            !resolvePlacementId(context, "PLACEMENT_ID_4").equals(adId) &&
                            !resolvePlacementId(context, "").equals(adId) &&
                            !resolvePlacementId(context, "").equals(adId)
                    )
                    isKnown = false;
        }


        return isKnown;
    }

    /**
     * Maps primary to alternate: 1 to 5, 2 to 6, 3 to 7, 4 to 8. Returns null for a null adId and
     * an empty string when no primary matches.
     */
    public static String getAlternatePlacementId(Context context, String adId)
    {
        if(adId == null) return null;

        String altAdId = "";
        if(resolvePlacementId(context, "PLACEMENT_ID_1").equals(adId)) 
        {
            // With nothing stored for PLACEMENT_ID_5, the alternate is the literal
            // "PLACEMENT_ID_5".
            altAdId = resolvePlacementId(context, "PLACEMENT_ID_5");
        }
        else if(resolvePlacementId(context, "PLACEMENT_ID_2").equals(adId)) 
        {
            altAdId = resolvePlacementId(context, "PLACEMENT_ID_6");
        }
        else if(resolvePlacementId(context, "PLACEMENT_ID_3").equals(adId)) 
        {
            altAdId = resolvePlacementId(context, "PLACEMENT_ID_7");
        }
        else if(resolvePlacementId(context, "PLACEMENT_ID_4").equals(adId)) 
        {
            altAdId = resolvePlacementId(context, "PLACEMENT_ID_8");
        }
        else if(resolvePlacementId(context, "").equals(adId)) 
        {
            altAdId = resolvePlacementId(context, "");
        }
        else if(resolvePlacementId(context, "").equals(adId)) 
        {
            altAdId = resolvePlacementId(context, "");
        }

        return altAdId;
    }
    
}
