/*
 * Reports whether an integer code has a mapping. hasMapping computes a mapped value that equals
 * keyCode + 1 for every accepted code and 0 otherwise, then returns true exactly when that value
 * is non-zero. Accepted codes are 0 to 79, 90, 91, 93, 94 and 96 to 103; all others give false,
 * including negatives, 80 to 89, 92, 95 and 104 and above. The class holds no state.
 */
package unnamed;

public final class KeyCodeMapper implements KeyCodeMapping {

    public static final KeyCodeMapper INSTANCE = new KeyCodeMapper();

    /**
     * Returns false for any input outside the accepted codes rather than throwing.
     */
    @Override
    public final boolean hasMapping(int keyCode) {

        boolean bool;
        // Starts at 91 so keyCode 90 needs no assignment: for 90 both ifs below are skipped and 91
        // is tested.
        int mapped = 91;

        if (keyCode != 90) {
            if (keyCode != 91) {
                // Preset to 94 for keyCode 93, which then skips the inner ifs; every other path
                // that reaches here overwrites it.
                mapped = 94;
                if (keyCode != 93) {
                    if (keyCode != 94) {
                        // Codes 0 to 79 map to keyCode + 1, e.g. 0 gives 1 and 79 gives 80;
                        // because 0 maps to 1 rather than 0, code 0 counts as mapped.
                        switch (keyCode) {
                            case 0: mapped = 1; break;
                            case 1: mapped = 2; break;
                            case 2: mapped = 3; break;
                            case 3: mapped = 4; break;
                            case 4: mapped = 5; break;
                            case 5: mapped = 6; break;
                            case 6: mapped = 7; break;
                            case 7: mapped = 8; break;
                            case 8: mapped = 9; break;
                            case 9: mapped = 10; break;
                            case 10: mapped = 11; break;
                            case 11: mapped = 12; break;
                            case 12: mapped = 13; break;
                            case 13: mapped = 14; break;
                            case 14: mapped = 15; break;
                            case 15: mapped = 16; break;
                            case 16: mapped = 17; break;
                            case 17: mapped = 18; break;
                            case 18: mapped = 19; break;
                            case 19: mapped = 20; break;
                            case 20: mapped = 21; break;
                            case 21: mapped = 22; break;
                            case 22: mapped = 23; break;
                            case 23: mapped = 24; break;
                            case 24: mapped = 25; break;
                            case 25: mapped = 26; break;
                            case 26: mapped = 27; break;
                            case 27: mapped = 28; break;
                            case 28: mapped = 29; break;
                            case 29: mapped = 30; break;
                            case 30: mapped = 31; break;
                            case 31: mapped = 32; break;
                            case 32: mapped = 33; break;
                            case 33: mapped = 34; break;
                            case 34: mapped = 35; break;
                            case 35: mapped = 36; break;
                            case 36: mapped = 37; break;
                            case 37: mapped = 38; break;
                            case 38: mapped = 39; break;
                            case 39: mapped = 40; break;
                            case 40: mapped = 41; break;
                            case 41: mapped = 42; break;
                            case 42: mapped = 43; break;
                            case 43: mapped = 44; break;
                            case 44: mapped = 45; break;
                            case 45: mapped = 46; break;
                            case 46: mapped = 47; break;
                            case 47: mapped = 48; break;
                            case 48: mapped = 49; break;
                            case 49: mapped = 50; break;
                            case 50: mapped = 51; break;
                            case 51: mapped = 52; break;
                            case 52: mapped = 53; break;
                            case 53: mapped = 54; break;
                            case 54: mapped = 55; break;
                            case 55: mapped = 56; break;
                            case 56: mapped = 57; break;
                            case 57: mapped = 58; break;
                            case 58: mapped = 59; break;
                            case 59: mapped = 60; break;
                            case 60: mapped = 61; break;
                            case 61: mapped = 62; break;
                            case 62: mapped = 63; break;
                            case 63: mapped = 64; break;
                            case 64: mapped = 65; break;
                            case 65: mapped = 66; break;
                            case 66: mapped = 67; break;
                            case 67: mapped = 68; break;
                            case 68: mapped = 69; break;
                            case 69: mapped = 70; break;
                            case 70: mapped = 71; break;
                            case 71: mapped = 72; break;
                            case 72: mapped = 73; break;
                            case 73: mapped = 74; break;
                            case 74: mapped = 75; break;
                            case 75: mapped = 76; break;
                            case 76: mapped = 77; break;
                            case 77: mapped = 78; break;
                            case 78: mapped = 79; break;
                            case 79: mapped = 80; break;
                            default:
                                // Codes that missed 0 to 79 are tried against 96 to 103, e.g. 100
                                // gives 101; anything else, such as 85, 92 or 95, falls to mapped
                                // = 0.
                                switch (keyCode) {
                                    case 96: mapped = 97; break;
                                    case 97: mapped = 98; break;
                                    case 98: mapped = 99; break;
                                    case 99: mapped = 100; break;
                                    case 100: mapped = 101; break;
                                    case 101: mapped = 102; break;
                                    case 102: mapped = 103; break;
                                    case 103: mapped = 104; break;
                                    default: mapped = 0; break;
                                }
                                break;
                        }
                    } else {
                        // keyCode 94 maps to 95.
                        mapped = 95;
                    }
                }
            } else {
                // keyCode 91 maps to 92.
                mapped = 92;
            }
        }
        // Only whether mapped is zero matters, since the value itself is never returned; 0 is the
        // "no mapping" sentinel, so no accepted code may map to 0.
        if (mapped != 0) {
            bool = true;
        } else {
            bool = false;
        }
        return bool;
    }
}
