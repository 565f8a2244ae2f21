package com.fenlato.cookbook.enums;

/**
 * Ids are neither contiguous nor sorted, so ordinal() cannot replace getClassid().
 */
public enum ClassEnum {
    //大分类
    JIA_CHANG_CAI(302,"家常菜"),
    LIANG_CAI(306,"凉菜"),
    SU_CAI(307,"素菜"),
    XIA_FAN_CAI(310,"下饭菜"),
    KUAI_SHOU_CAI(311,"快手菜"),
    XIA_JIU_CAI(312,"下酒菜"),
    CHUANG_YI_CAI(313,"创意菜"),
    TANG(351,"汤"),
    ZHOU(324,"粥"),
    MIAN_SHI(325,"面食"),
    //菜系
    CHUAN_CAI(224,"川菜"),
    LU_CAI(229,"鲁菜"),
    YUE_CAI(226,"粤菜"),
    SSU_CAI(230,"苏菜"),
    ZHE_CAI(228,"浙菜"),
    MIN_CAI(227,"闽菜"),
    XIANG_CAI(225,"湘菜"),
    HUI_CAI(231,"徽菜"),
    DONG_BEI_CAI(236,"东北菜"),
    XI_CAI(253,"西餐"),
    //餐次
    ZAO_CAN(562,"早餐"),
    /**
     * values() yields declaration order, not id order: 565 comes before 563 here.
     */
    WAN_CAN(565,"晚餐"),
    WU_CAN(563,"午餐"),
    YE_XIAO(566,"夜宵"),
    XIA_WU_CHA(564,"下午茶"),
    //人群
    YUN_CHAN_FU(401,"孕产妇"),
    BAO_BAO(402,"宝宝"),
    ER_TONG(403,"儿童"),
    LAO_REN(404,"老人"),
    JIAN_FEI(405,"减肥");
    private int classid;
    private String name;

    ClassEnum(int classid,String name){
        this.classid=classid;
        this.name=name;
    }

    public int getClassid(){
        return this.classid;
    }

    public String getName(){
        return this.name;
    }

    /**
     * Every class here is a single class id, not a list of several.
     */
    public Boolean getMultiple(){
        return false;
    }

    /**
     * Every class here sits on the second floor of the class tree, under its group.
     */
    public Integer getFloor(){
        return 2;
    }
}
