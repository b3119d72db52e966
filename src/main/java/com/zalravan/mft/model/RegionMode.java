/*
 * Models a selected region path as a chain of five nested classes: RegionMode holds a Level2,
 * which holds a Level3, then a Level4, ending at a Level5 with no child. Every level has the same
 * four values (a selection flag, its own code, its parent's code and a name) plus the link to the
 * next level down. All five classes are Serializable, so the whole chain can be passed as one
 * object. Each toString appends its child's toString, so printing the root prints the full path.
 */
package com.zalravan.mft.model;

import java.io.Serializable;

/**
 * Unlike the nested levels, RegionMode has only the all-arguments constructor, so every top-level
 * instance is built with a value for each field, though any of them may be null.
 */
public class RegionMode implements Serializable{
    /**
     * isSelect : false
     * parentCode : pChina
     * regionCode : 100000
     * regionName : 中国
     * level2 : {"isSelect":false,"parentCode":"100000","regionCode":"110000","regionName":"北京","level3":{"isSelect":false,"parentCode":"110000","regionCode":"110107","regionName":"北京市","level4":{"isSelect":false,"parentCode":"110107","regionCode":"110107007","regionName":"北京市市辖区", *          "level5":{"isSelect":false,"parentCode":"110107007","regionCode":"110107007210","regionName":"石景山区"}}}}
     */

    private boolean isSelect = false;
    private String parentCode;
    private String regionCode;
    private String regionName;
    /**
     * Null ends the chain early; getLevel2 then returns null, so code walking down the levels has
     * to check each link before calling into it.
     */
    private Level2 level2;

    /**
     * Stores the arguments as given; nothing ties level2's parentCode to this regionCode, so
     * mismatched codes are accepted without error.
     */
    public RegionMode(boolean isSelect, String parentCode, String regionCode, String regionName, Level2 level2) {
        this.isSelect = isSelect;
        this.parentCode = parentCode;
        this.regionCode = regionCode;
        this.regionName = regionName;
        this.level2 = level2;
    }

    /**
     * Reports this level's own flag only; it does not look at whether any child level is selected.
     */
    public boolean isSelect() {
        return isSelect;
    }

    public String getParentCode() {
        return parentCode;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public String getRegionName() {
        return regionName;
    }

    public Level2 getLevel2() {
        return level2;
    }

    /**
     * Changes only this level's flag; the flags on child levels stay as they are, so selecting a
     * path means setting each level separately.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public void setLevel2(Level2 level2) {
        this.level2 = level2;
    }

    @Override
    public String toString() {
        // Nested levels appear in braces inside this string: a root whose Level2 has no Level3
        // prints as RegionMode{...level2=Level2{...level3=null}}, and a null level2 prints as
        // level2=null.
        return "RegionMode{" +
                "isSelect=" + isSelect +
                ", parentCode='" + parentCode + '\'' +
                ", regionCode='" + regionCode + '\'' +
                ", regionName='" + regionName + '\'' +
                ", level2=" + level2 +
                '}';
    }

    /**
     * Second level of the chain. Being static, it can be created without a RegionMode and attached
     * with setLevel2. If this class or any deeper level stopped implementing Serializable,
     * serializing a RegionMode that holds it would throw NotSerializableException.
     */
    public static class Level2 implements Serializable{
        /**
         * isSelect : false
         * parentCode : 100000
         * regionCode : 110000
         * regionName : 北京
         * level3 : {"isSelect":false,"parentCode":"110000","regionCode":"110107","regionName":"北京市","level4":{"isSelect":false,"parentCode":"110107","regionCode":"110107007","regionName":"北京市市辖区","level5":{"isSelect":false,"parentCode":"110107007","regionCode":"110107007210","regionName":"石景山区"}}}
         */

        private boolean isSelect = false;
        private String parentCode;
        private String regionCode;
        private String regionName;
        /**
         * Link to the third level; null when the chain stops here.
         */
        private Level3 level3;

        /**
         * Builds an empty level: isSelect stays false, and the strings and the child stay null
         * until the setters fill them.
         */
        public Level2() {
        }

        public boolean isSelect() {
            return isSelect;
        }

        public String getParentCode() {
            return parentCode;
        }

        public String getRegionCode() {
            return regionCode;
        }

        public String getRegionName() {
            return regionName;
        }

        public Level3 getLevel3() {
            return level3;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public void setParentCode(String parentCode) {
            this.parentCode = parentCode;
        }

        public void setRegionCode(String regionCode) {
            this.regionCode = regionCode;
        }

        public void setRegionName(String regionName) {
            this.regionName = regionName;
        }

        public void setLevel3(Level3 level3) {
            this.level3 = level3;
        }

        @Override
        public String toString() {
            return "Level2{" +
                    "isSelect=" + isSelect +
                    ", parentCode='" + parentCode + '\'' +
                    ", regionCode='" + regionCode + '\'' +
                    ", regionName='" + regionName + '\'' +
                    ", level3=" + level3 +
                    '}';
        }

        /**
         * Uses the same argument order as the RegionMode constructor, with the child last; the
         * arguments are stored as given, and a null level3 is allowed.
         */
        public Level2(boolean isSelect, String parentCode, String regionCode, String regionName, Level3 level3) {
            this.isSelect = isSelect;
            this.parentCode = parentCode;
            this.regionCode = regionCode;
            this.regionName = regionName;
            this.level3 = level3;
        }

        /**
         * Third level, nested inside Level2 and named RegionMode.Level2.Level3 from outside these
         * classes.
         */
        public static class Level3 implements Serializable{
            /**
             * isSelect : false
             * parentCode : 110000
             * regionCode : 110107
             * regionName : 北京市
             * level4 : {"isSelect":false,"parentCode":"110107","regionCode":"110107007","regionName":"北京市市辖区","level5":{"isSelect":false,"parentCode":"110107007","regionCode":"110107007210","regionName":"石景山区"}}
             */

            private boolean isSelect = false;
            private String parentCode;
            private String regionCode;
            private String regionName;
            private Level4 level4;

            public Level3() {
            }

            public boolean isSelect() {
                return isSelect;
            }

            public String getParentCode() {
                return parentCode;
            }

            public String getRegionCode() {
                return regionCode;
            }

            public String getRegionName() {
                return regionName;
            }

            public Level4 getLevel4() {
                return level4;
            }

            public void setSelect(boolean select) {
                isSelect = select;
            }

            public void setParentCode(String parentCode) {
                this.parentCode = parentCode;
            }

            public void setRegionCode(String regionCode) {
                this.regionCode = regionCode;
            }

            public void setRegionName(String regionName) {
                this.regionName = regionName;
            }

            /**
             * Replaces the whole subtree below this level; the old Level4 and its Level5 are no
             * longer reachable from here.
             */
            public void setLevel4(Level4 level4) {
                this.level4 = level4;
            }

            @Override
            public String toString() {
                // Pulls in Level4's toString through the concatenation, and that in turn includes
                // Level5, so a full chain prints three nested brace groups from here.
                return "Level3{" +
                        "isSelect=" + isSelect +
                        ", parentCode='" + parentCode + '\'' +
                        ", regionCode='" + regionCode + '\'' +
                        ", regionName='" + regionName + '\'' +
                        ", level4=" + level4 +
                        '}';
            }

            /**
             * Builds a third level from the given values; passing it a Level4 built the same way
             * lets a whole path be assembled bottom-up, leaf first.
             */
            public Level3(boolean isSelect, String parentCode, String regionCode, String regionName, Level4 level4) {
                this.isSelect = isSelect;
                this.parentCode = parentCode;
                this.regionCode = regionCode;
                this.regionName = regionName;
                this.level4 = level4;
            }

            /**
             * Fourth level; its child type Level5 is declared inside it, so the deepest class name
             * is RegionMode.Level2.Level3.Level4.Level5.
             */
            public static class Level4 implements Serializable{
                /**
                 * isSelect : false
                 * parentCode : 110107
                 * regionCode : 110107007
                 * regionName : 北京市市辖区
                 * level5 : {"isSelect":false,"parentCode":"110107007","regionCode":"110107007210","regionName":"石景山区"}
                 */

                private boolean isSelect = false;
                private String parentCode;
                private String regionCode;
                private String regionName;
                /**
                 * Null when the path ends at the fourth level.
                 */
                private Level5 level5;

                public Level4() {
                }

                public boolean isSelect() {
                    return isSelect;
                }

                public String getParentCode() {
                    return parentCode;
                }

                public String getRegionCode() {
                    return regionCode;
                }

                public String getRegionName() {
                    return regionName;
                }

                /**
                 * Returns the stored leaf itself, not a copy, so setters called on the result
                 * change this chain.
                 */
                public Level5 getLevel5() {
                    return level5;
                }

                public void setSelect(boolean select) {
                    isSelect = select;
                }

                public void setParentCode(String parentCode) {
                    this.parentCode = parentCode;
                }

                public void setRegionCode(String regionCode) {
                    this.regionCode = regionCode;
                }

                public void setRegionName(String regionName) {
                    this.regionName = regionName;
                }

                public void setLevel5(Level5 level5) {
                    this.level5 = level5;
                }

                @Override
                public String toString() {
                    return "Level4{" +
                            "isSelect=" + isSelect +
                            ", parentCode='" + parentCode + '\'' +
                            ", regionCode='" + regionCode + '\'' +
                            ", regionName='" + regionName + '\'' +
                            ", level5=" + level5 +
                            '}';
                }

                /**
                 * Stores the given Level5 by reference, so later changes to that Level5 through
                 * its setters also change what this Level4 holds.
                 */
                public Level4(boolean isSelect, String parentCode, String regionCode, String regionName, Level5 level5) {
                    this.isSelect = isSelect;
                    this.parentCode = parentCode;
                    this.regionCode = regionCode;
                    this.regionName = regionName;
                    this.level5 = level5;
                }

                /**
                 * Leaf of the chain: it has the same four values as the other levels but no child
                 * field, and its toString ends the recursion.
                 */
                public static class Level5 implements Serializable{
                    /**
                     * isSelect : false
                     * parentCode : 110107007
                     * regionCode : 110107007210
                     * regionName : 石景山区
                     */

                    private boolean isSelect = false;
                    private String parentCode;
                    private String regionCode;
                    private String regionName;

                    /**
                     * Empty leaf to be filled through the setters; isSelect starts false.
                     */
                    public Level5() {
                    }

                    public boolean isSelect() {
                        return isSelect;
                    }

                    public String getParentCode() {
                        return parentCode;
                    }

                    public String getRegionCode() {
                        return regionCode;
                    }

                    public String getRegionName() {
                        return regionName;
                    }

                    public void setSelect(boolean select) {
                        isSelect = select;
                    }

                    public void setParentCode(String parentCode) {
                        this.parentCode = parentCode;
                    }

                    public void setRegionCode(String regionCode) {
                        this.regionCode = regionCode;
                    }

                    public void setRegionName(String regionName) {
                        this.regionName = regionName;
                    }

                    @Override
                    public String toString() {
                        return "Level5{" +
                                "isSelect=" + isSelect +
                                ", parentCode='" + parentCode + '\'' +
                                ", regionCode='" + regionCode + '\'' +
                                ", regionName='" + regionName + '\'' +
                                '}';
                    }

                    /**
                     * Takes one argument fewer than the other levels' constructors because there
                     * is no child to attach.
                     */
                    public Level5(boolean isSelect, String parentCode, String regionCode, String regionName) {
                        this.isSelect = isSelect;
                        this.parentCode = parentCode;
                        this.regionCode = regionCode;
                        this.regionName = regionName;
                    }
                }
            }
        }
    }
}
