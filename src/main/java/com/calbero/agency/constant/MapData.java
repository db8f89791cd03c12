/*
 * Defines fixed two-way lookup tables between the Chinese labels of listing and customer
 * attributes and their numeric code strings, plus one helper that maps a list of labels to codes.
 * The tables cover districts, customer source and demand, follow-up and viewing types, house use,
 * type, facing, fit-out, status, facilities and selling points, contact relations, and listing and
 * cancellation states. Each table is an ImmutableBiMap built once when the class is initialised,
 * so get(label) gives a code and inverse().get(code) gives the label back. text2Code is the only
 * method and can take any of these maps.
 */
package com.calbero.agency.constant;

import com.google.common.collect.ImmutableBiMap;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

/**
 * Has no instance state, so callers reach every table and the helper statically.
 */
public class MapData {

    /**
     * The first entry, 全部 ("all"), maps to the empty string, so looking it up returns an empty
     * code rather than null. Because a bimap must have unique values, no other entry here may also
     * use the empty string.
     */
    public static ImmutableBiMap<String, String> mapArea = new ImmutableBiMap.Builder<String, String>()
            .put("全部", "")
            .put("黄浦区", "310101")
            .put("卢湾区", "310103")
            .put("徐汇区", "310104")
            .put("长宁区", "310105")
            .put("静安区", "310106")
            .put("普陀区", "310107")
            .put("闸北区", "310108")
            .put("虹口区", "310109")
            .put("杨浦区", "310110")
            .put("闵行区", "310112")
            .put("宝山区", "310113")
            .put("金山区", "310116")
            .put("嘉定区", "310114")
            .put("浦东新区", "310115")
            .put("松江区", "310117")
            .put("青浦区", "310118")
            .put("南汇区", "310119")
            .put("奉贤区", "310120")
            .put("崇明县", "310230")
            .build();
    /**
     * Customer source labels. ImmutableBiMap.Builder.build() rejects a repeated key or a repeated
     * value, so adding a label or code already present makes class initialisation fail and leaves
     * every table in this class unusable.
     */
    public static ImmutableBiMap<String, String> mapCusSource = new ImmutableBiMap.Builder<String, String>()
            .put("来电", "20040001")
            .put("来访", "20040002")
            .put("中介", "20040003")
            .put("朋友", "20040004")
            .put("广告", "20040005")
            .put("网络", "20040006")
            .put("行街", "20040007")
            .put("老客户", "20040008")
            .put("客户介绍", "20040009")
            .build();
    /**
     * Only two demand types exist here, so a label other than 求购 or 求租 looks up to null.
     */
    public static ImmutableBiMap<String, String> mapCusDemandType = new ImmutableBiMap.Builder<String, String>()
            .put("求购", "20037001")
            .put("求租", "20037002")
            .build();
    public static ImmutableBiMap<String, String> mapCusDaikanType = new ImmutableBiMap.Builder<String, String>()
            .put("二手带看", "20074001")
            .put("一手带看", "20074002")
            .build();
    /**
     * Customer follow-up types. The entries are not in code order, and iteration follows insertion
     * order, so any list built from keySet() shows them in the order written here.
     */
    public static ImmutableBiMap<String, String> mapCusGenjinType = new ImmutableBiMap.Builder<String, String>()
            .put("信息补充", "20057001")
            .put("经理回访", "20057005")
            .put("新增电话", "20057003")
            .put("客源带看", "20057004")
            .put("电话不通", "20057006")
            .put("品控回访", "20057007")
            .put("带看回访", "20057008")
            .build();
    /**
     * Entrust (listing) type. 租售 has its own code, separate from 出售 and 出租.
     */
    public static ImmutableBiMap<String, String> mapEntrustType = new ImmutableBiMap.Builder<String, String>()
            .put("出售", "10015001")
            .put("出租", "10015002")
            .put("租售", "10015003")
            .build();

    /**
     * Building use. Insertion order, not code order, decides how it iterates, so reordering these
     * lines reorders any list built from them.
     */
    public static ImmutableBiMap<String, String> mapHouseUsePurpose = new ImmutableBiMap.Builder<String, String>()
            .put("住宅", "10011001")
            .put("办公", "10011015")
            .put("工业", "10011016")
            .put("店铺", "10011014")
            .put("商业", "10011013")
            .put("居住", "10011012")
            .put("其它", "10011011")
            .build();
    /**
     * The three 新工房 variants are separate keys with separate codes, because each key must be
     * unique. Lookups need the exact string, including any trailing digit.
     */
    public static ImmutableBiMap<String, String> mapHouseType = new ImmutableBiMap.Builder<String, String>()
            .put("新工房1", "10013024")
            .put("其它", "10013022")
            .put("旧式里弄", "10013021")
            .put("商场", "10013018")
            .put("新工房2", "10013025")
            .put("新工房", "10013023")
            .put("新式里弄", "10013020")
            .put("店铺", "10013019")
            .put("办公楼", "10013017")
            .put("联列住宅", "10013016")
            .put("花园住宅", "10013015")
            .put("公寓", "10013014")
            .build();
    /**
     * Orientation. Combined directions such as 东南 and 南北 are their own keys, not combinations of
     * the single-direction entries.
     */
    public static ImmutableBiMap<String, String> mapHouseOrientation = new ImmutableBiMap.Builder<String, String>()
            .put("东", "10010001")
            .put("西", "10010002")
            .put("南", "10010003")
            .put("北", "10010004")
            .put("东南", "10010005")
            .put("西南", "10010006")
            .put("东北", "10010007")
            .put("西北", "10010008")
            .put("南北", "10010009")
            .build();
    /**
     * Fit-out level, including 不详 ("unknown") as a real entry with its own code.
     */
    public static ImmutableBiMap<String, String> mapHouseFitment = new ImmutableBiMap.Builder<String, String>()
            .put("毛坯", "10030001")
            .put("简装", "10030002")
            .put("中装", "10030003")
            .put("精装", "10030004")
            .put("豪装", "10030005")
            .put("不详", "10030006")
            .build();

    /**
     * Occupancy status of a listing.
     */
    public static ImmutableBiMap<String, String> mapHouseStatus = new ImmutableBiMap.Builder<String, String>()
            .put("吉房", "10012001")
            .put("空置", "10012002")
            .put("业主住", "10012003")
            .put("租客住", "10012004")
            .build();

    /**
     * Basic facilities. The slash in 煤气/天然气 is part of the key, so a lookup must match it exactly.
     */
    public static ImmutableBiMap<String, String> mapHouseBaseFacility = new ImmutableBiMap.Builder<String, String>()
            .put("水", "10049001")
            .put("电", "10049002")
            .put("煤气/天然气", "10049003")
            .put("宽带", "10049004")
            .put("地暖", "10049005")
            .put("有线电视", "10049006")
            .build();
    /**
     * Equipment. 无 ("none") is an ordinary entry, and nothing here keeps it from being chosen
     * together with other items.
     */
    public static ImmutableBiMap<String, String> mapHouseBaseEquipment = new ImmutableBiMap.Builder<String, String>()
            .put("床", "10041001")
            .put("电视", "10041002")
            .put("冰箱", "10041003")
            .put("空调", "10041005")
            .put("热水器", "10041007")
            .put("洗衣机", "10041004")
            .put("家具", "10041006")
            .put("无", "10041008")
            .build();
    /**
     * Layout selling points. This table and the next four hold separate tag groups with codes in
     * disjoint ranges, so a tag must be looked up in its own group.
     */
    public static ImmutableBiMap<String, String> mapSellPointType = new ImmutableBiMap.Builder<String, String>()
            .put("主卧朝南", "10042001")
            .put("客厅朝南", "10042002")
            .put("两房朝南", "10042003")
            .put("三房朝南", "10042004")
            .put("全南户型", "10042005")
            .put("南北通透", "10042006")
            .put("厨卫朝北", "10042007")
            .put("卫生间全明", "10042008")
            .put("开放式厨房", "10042009")
            .put("大开间", "10042010")
            .put("大两房", "10042011")
            .put("小户型", "10042012")
            .put("客厅带阳台", "10042013")
            .put("双阳台", "10042014")
            .put("带飘窗", "10042015")
            .put("景观房", "10042016")
            .put("一门关", "10042017")
            .build();
    /**
     * 新式里弄 also appears in mapHouseType with a different code. Keys only need to be unique within
     * one map, so the caller's choice of map decides which code comes back.
     */
    public static ImmutableBiMap<String, String> mapSellPointStructure = new ImmutableBiMap.Builder<String, String>()
            .put("独立电梯", "10043001")
            .put("一梯两户", "10043002")
            .put("一梯三户", "10043003")
            .put("复式房", "10043004")
            .put("错层式住宅", "10043005")
            .put("跃层式住宅", "10043006")
            .put("loft户型", "10043007")
            .put("大平层", "10043008")
            .put("带阁楼", "10043009")
            .put("带采光天井", "10043010")
            .put("下沉式花园", "10043011")
            .put("法式小高层", "10043012")
            .put("新式里弄", "10043013")
            .put("独栋别墅", "10043014")
            .put("联排别墅", "10043015")
            .put("叠加别墅", "10043016")
            .build();
    /**
     * Position selling points. The 底楼房/非底楼房 and 顶楼房/非顶楼房 pairs are opposite tags, each with its
     * own code.
     */
    public static ImmutableBiMap<String, String> mapSellPointPosition = new ImmutableBiMap.Builder<String, String>()
            .put("小区中心位置", "10044001")
            .put("小区入口附近", "10044002")
            .put("靠近地铁口", "10044003")
            .put("不靠近马路", "10044004")
            .put("靠近花园", "10044005")
            .put("位置安静", "10044006")
            .put("小区景观位置", "10044007")
            .put("非底楼房", "10044008")
            .put("非顶楼房", "10044009")
            .put("底楼房", "10044010")
            .put("顶楼房", "10044011")
            .put("繁华地段", "10044012")
            .put("近商圈", "10044013")
            .build();
    /**
     * Additional selling points. This is the largest group, with twenty entries.
     */
    public static ImmutableBiMap<String, String> mapSellPointAddition = new ImmutableBiMap.Builder<String, String>()
            .put("带露台", "10045001")
            .put("带车库", "10045002")
            .put("带花园", "10045003")
            .put("带中央空调", "10045004")
            .put("带地暖", "10045005")
            .put("带游泳池", "10045006")
            .put("带家具家电", "10045007")
            .put("带车位", "10045008")
            .put("指纹入户", "10045009")
            .put("采光充足", "10045010")
            .put("得房率高", "10045011")
            .put("房型正气", "10045012")
            .put("黄金楼层", "10045013")
            .put("婚房首选", "10045014")
            .put("拎包入住", "10045015")
            .put("视野好", "10045016")
            .put("配套成熟", "10045017")
            .put("价格可谈", "10045018")
            .put("业主急售", "10045019")
            .put("产证在手", "10045020")
            .build();
    /**
     * Decoration style selling points.
     */
    public static ImmutableBiMap<String, String> mapSellPointFitment = new ImmutableBiMap.Builder<String, String>()
            .put("中式风格", "10046001")
            .put("美式风格", "10046002")
            .put("欧式风格", "10046003")
            .put("地中海风格", "10046004")
            .put("田园风格", "10046005")
            .put("现代风格", "10046006")
            .put("简约风格", "10046007")
            .put("巴洛克风格", "10046008")
            .put("复古风格", "10046009")
            .build();
    /**
     * Listing contact relations. Unlike mapCustContactType below, it includes 业主 ("owner").
     */
    public static ImmutableBiMap<String, String> mapHouseContactType = new ImmutableBiMap.Builder<String, String>()
            .put("业主", "10024001")
            .put("父母", "10024002")
            .put("亲戚", "10024003")
            .put("朋友", "10024004")
            .put("中介", "10024005")
            .put("客户", "10024006")
            .put("其他", "10024007")
            .build();
    /**
     * Customer contact relations. These share labels with the listing table but use different
     * codes, so the two tables are not interchangeable.
     */
    public static ImmutableBiMap<String, String> mapCustContactType = new ImmutableBiMap.Builder<String, String>()
            .put("父母", "10054002")
            .put("亲戚", "10054003")
            .put("朋友", "10054004")
            .put("中介", "10054005")
            .put("客户", "10054006")
            .put("其他", "10054007")
            .build();
    /**
     * Listing lifecycle status. Labels run from 特殊 through 无效.
     */
    public static ImmutableBiMap<String, String> mapHouseDelStatus = new ImmutableBiMap.Builder<String, String>()
            .put("特殊", "10016001")
            .put("有效", "10016002")
            .put("定金", "10016003")
            .put("签约", "10016004")
            .put("已成交", "10016005")
            .put("无效", "10016006")
            .build();
    /**
     * Reasons for cancelling an entrust. Entries are not in code order, so 其他 stays last when
     * iterated.
     */
    public static ImmutableBiMap<String, String> mapEntrustInvalid = new ImmutableBiMap.Builder<String, String>()
            .put("客户电话联系不上", "20086001")
            .put("客户要求取消委托", "20086002")
            .put("房源已被激活", "20086003")
            .put("非本区域房源，无法激活", "20086005")
            .put("其他", "20086004")
            .build();

    /**
     * Reasons for cancelling an online viewing appointment.
     */
    public static ImmutableBiMap<String, String> mapOlYuekanCancel = new ImmutableBiMap.Builder<String, String>()
            .put("客户电话联系不上", "20079001")
            .put("客户要求取消约看", "20079002")
            .put("业主原因取消约看", "20079003")
            .put("其他", "20079004")
            .build();

    /**
     * Listing follow-up types. Several labels also appear in mapCusGenjinType but with different
     * codes.
     */
    public static ImmutableBiMap<String, String> mapHouseGenjinType = new ImmutableBiMap.Builder<String, String>()
            .put("信息补充", "10022003")
            .put("带看", "10022001")
            .put("价格修改", "10022004")
            .put("一手推盘", "10022008")
            .put("房源无效", "10022005")
            .put("新增电话", "10022002")
            .build();

    /**
     * Builds a new list in input order with one entry per input label, including duplicates. A
     * label missing from the map gives null in that slot. For example, ["求租", "x", "求租"] with
     * mapCusDemandType gives ["20037002", null, "20037002"]. An empty input gives an empty list.
     * Because the map parameter is raw, each value is cast to String.
     */
    public static List<String> text2Code(List<String> textList, ImmutableBiMap map) {
        List<String> listCode = new ArrayList<>();
        // Flowable.fromIterable with no scheduler runs the subscriber on the calling thread, so
        // every element is added before subscribe returns.
        Flowable.fromIterable(textList).subscribe(s -> {
            // BiMap.get returns null for an absent key, and ArrayList accepts that null, so
            // unknown labels are not dropped.
            listCode.add((String) map.get(s));
        });
        // The list is mutable and belongs to the caller. It is not backed by the map.
        return listCode;
    }
}
