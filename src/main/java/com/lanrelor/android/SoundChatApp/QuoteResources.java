/*
 * Declares 210 int constants whose values run from 0x7f040000 to 0x7f0400d1 in steps of one,
 * assigned in the same order as the field names sort by character code. Every value shares the top
 * byte 0x7f and the next byte 0x04, and the low 16 bits carry the entry's position, which matches
 * the Android resource identifier layout of package, type and entry index. The class has no
 * methods and no mutable state. Callers only read these constants, so all of its meaning lies in
 * the name-to-number pairs and in keeping the sequence gap-free.
 */
package com.lanrelor.android.SoundChatApp;

/**
 * Every field is public static final with a constant initializer, so each is a compile-time
 * constant: a class that reads QuoteResources.__human has 0x7f040001 copied into its own bytecode.
 * A changed value here reaches callers only once they are recompiled as well, and no lookup
 * through this class takes place at run time.
 */
public final class QuoteResources {
    /**
     * Index 0 and the base of the block: 0x7f040000 is 2130968576 in decimal (127 × 16777216 + 4 ×
     * 65536). It stays positive as a Java int because the top byte 0x7f leaves the sign bit clear,
     * and each later field is this base plus its position.
     */
    public static final int __animal=0x7f040000;
    public static final int __human=0x7f040001;
    /**
     * The double-underscore names sort among themselves by their third character (a, h, m, v, w),
     * which gives indices 0 to 4. Here 'm' lands at position 2, so the value is 0x7f040000 + 2 =
     * 0x7f040002.
     */
    public static final int __machine=0x7f040002;
    public static final int __various=0x7f040003;
    public static final int __weapons=0x7f040004;
    /**
     * A single leading underscore sorts after the double-underscore group, because at the second
     * character '_' (0x5F) comes before 'w'. That is why this entry gets index 5, right after the
     * five double-underscore names.
     */
    public static final int _whatsnew=0x7f040005;
    /**
     * Index 6 sits between the two groups: 'g' (0x67) sorts after every name beginning with '_'
     * (0x5F) and before the 'r' (0x72) that starts the res_ names. That makes this the only entry
     * between _whatsnew at 5 and the first res_ entry at 7.
     */
    public static final int gtm_analytics=0x7f040006;
    /**
     * The res_ group runs from index 7 to index 0xd1, which is 209, giving 203 entries. After the
     * shared prefix the suffix characters alone set the order. Digits ('0' to '9', 0x30 to 0x39)
     * come before lowercase letters (0x61 onward), so every suffix starting with a digit precedes
     * every suffix starting with a letter.
     */
    public static final int res_051bcf39646baa8c329ceeb3db09f32d=0x7f040007;
    public static final int res_06d80eb0c50b49a509b49f2424e8c805=0x7f040008;
    public static final int res_08672d23c616d6b67a64afa3605b92ca=0x7f040009;
    /**
     * Hex digits make the index readable directly: 0x0a is 10, so this entry is the eleventh
     * overall and the fourth in the res_ group, after indices 7, 8 and 9.
     */
    public static final int res_0987c1f6e6828d62f554d07f8ba744a8=0x7f04000a;
    public static final int res_0b6631df601380fe8e967e110d635469=0x7f04000b;
    public static final int res_0c90a5ff0fe32fbefa24ce9899e7781f=0x7f04000c;
    public static final int res_0fe946c9404782e106ca5683dd8b8284=0x7f04000d;
    public static final int res_1213c62fceeefdeb5bd6ed9620494246=0x7f04000e;
    /**
     * This name and the next share the suffix start 138, and the fourth character decides: 'd'
     * (0x64) before 'f' (0x66). They therefore take 0x0f and 0x10, with the low 16 bits counting
     * straight through the carry from 15 to 16.
     */
    public static final int res_138d93e2353ea3bf70ce92b069edcc18=0x7f04000f;
    public static final int res_138f0943385c179c3ad832b553920dcd=0x7f040010;
    public static final int res_14f802e1fba977727845e8872c1743a7=0x7f040011;
    public static final int res_180031a348c14d401143be02fe7708f5=0x7f040012;
    public static final int res_1a5df958e0f29d35594c7cf057fe4bd1=0x7f040013;
    public static final int res_1c6819d0309c7f049345d8d6a8c03162=0x7f040014;
    public static final int res_1cba77c39b4d0a81024a7aada3655a28=0x7f040015;
    public static final int res_1ebfd5913ef450b92b9e65b6de09acad=0x7f040016;
    public static final int res_1f3870be274f6c49b3e31a0c6728957f=0x7f040017;
    public static final int res_21d87b933f43ca3b192d2579d3a6a08e=0x7f040018;
    public static final int res_23678db5efde9ab46bce8c23a6d91b50=0x7f040019;
    public static final int res_236eb95c2806c6c711a77068c8af5c70=0x7f04001a;
    public static final int res_23ec24c5ca59000543cee1dfded0cbea=0x7f04001b;
    public static final int res_24bc8a6655a0623a7f4e402c12df4b9c=0x7f04001c;
    public static final int res_24f7ca5f6ff1a5afb9032aa5e533ad95=0x7f04001d;
    public static final int res_2570c919f5ef1d7091f0f66d54dac974=0x7f04001e;
    public static final int res_2764ca9d34e90313978d044f27ae433b=0x7f04001f;
    public static final int res_276f8db0b86edaa7fc805516c852c889=0x7f040020;
    public static final int res_2905151162c329295fdcb053ac4a95cb=0x7f040021;
    public static final int res_2a3f1166b041928019e4e8718d628665=0x7f040022;
    public static final int res_2bda2998d9b0ee197da142a0447f6725=0x7f040023;
    public static final int res_306743b0726f2348d0299ae0d88967c0=0x7f040024;
    public static final int res_3205f64462d77d8f98ef329dec55e668=0x7f040025;
    public static final int res_336e8afda70b3ff7242fbfd312cb633f=0x7f040026;
    public static final int res_348a448a51d1e0f0f5eee42337d12adc=0x7f040027;
    public static final int res_349d888b724c1f4a603f71fb7dd09f06=0x7f040028;
    public static final int res_357355e20cb19d0893dd483e198411f4=0x7f040029;
    public static final int res_3634ca22cb3d335081b70d27d3c18ea3=0x7f04002a;
    public static final int res_36846677e3a8f4c0b16d8bdf8ef18608=0x7f04002b;
    public static final int res_36cdf8b887a5cffc78dcd5c08991b993=0x7f04002c;
    public static final int res_37e4dd20c310142564fc483db1132f36=0x7f04002d;
    public static final int res_385f91508e1715b6d2df59d7730db5d0=0x7f04002e;
    public static final int res_388a56dbb62a010dc26a378981346247=0x7f04002f;
    /**
     * Order is decided at the first differing character only. 388a precedes 3899 because '8' < '9'
     * in third place, even though the 'a' that follows would on its own sort after '9'.
     */
    public static final int res_3899dcbab79f92af727c2190bbd8abc5=0x7f040030;
    public static final int res_3b6f3091d41814c20b12b88e296dad56=0x7f040031;
    public static final int res_3b9dad485bcfcc129b61670a10e5b73c=0x7f040032;
    public static final int res_3c602e2480afd6514a535b26f1ca5407=0x7f040033;
    public static final int res_3d4fe7a00bc6fb52a91685d038733d6f=0x7f040034;
    public static final int res_3dc183cf4b0ea0778a1819994ad6cf25=0x7f040035;
    public static final int res_3e2e26b7cf000b55400b540846dddc47=0x7f040036;
    public static final int res_3e710053051f5fa5a9e2b7ef0d39dd66=0x7f040037;
    public static final int res_3f2f4295a5eb6ad967b832d35e048852=0x7f040038;
    public static final int res_3f78011271f4e20d7dab7093b42eac47=0x7f040039;
    public static final int res_402acb1c3e3f37da6e1bb6cacadc315d=0x7f04003a;
    public static final int res_4107c0a4db3fa48dd9aac2701b32b143=0x7f04003b;
    public static final int res_4188679c1d8a284ccc41a6b601869e05=0x7f04003c;
    public static final int res_41b8c6416248cda6d2ecbb723edd0fd4=0x7f04003d;
    public static final int res_42a5f80b9af9355098c98b469ed2dcee=0x7f04003e;
    public static final int res_43b4ae09032be16c230c2c6b44ac2968=0x7f04003f;
    public static final int res_471aca78564f47445d2c799b45d54421=0x7f040040;
    public static final int res_473b5cfe64a8a9b8597f60b5ad4696e3=0x7f040041;
    public static final int res_474f3c5e4e32cc95d291d859ae64ef7b=0x7f040042;
    public static final int res_4870f9d3a6299578edcc3e6c954baeba=0x7f040043;
    public static final int res_4d585032467cbf3b5a3469b3ca1ed53e=0x7f040044;
    public static final int res_4d9c2073afa3c2abb817dceb22c34de6=0x7f040045;
    public static final int res_4ed5d2eaed1a1fadcc41ad1d58ed603e=0x7f040046;
    public static final int res_503d1d04fd8a3618b8817ebce63940ee=0x7f040047;
    public static final int res_5054d049935d6f95316f68d1bef528af=0x7f040048;
    public static final int res_50f8b6c98b0f9a271a562632405ae63d=0x7f040049;
    public static final int res_51d1f7159e9bd983723dfb23cb32e354=0x7f04004a;
    public static final int res_5298f4883ad4634ac5d77494fffb12f7=0x7f04004b;
    public static final int res_54bd6d2a3dec50058472137d97c9fd33=0x7f04004c;
    public static final int res_564f60a2dd82ea24bfa3f2f615348f7c=0x7f04004d;
    public static final int res_5660261bf7fc03555e8d0f27b09dc6e5=0x7f04004e;
    public static final int res_56ab24c15b72a457069c5ea42fcfc640=0x7f04004f;
    public static final int res_5ae0c1c8a5260bc7b6648f6fbd115c35=0x7f040050;
    public static final int res_5b6e7b91cee62607ab2e9a4c8ba5bf79=0x7f040051;
    public static final int res_5c3446f7db6a9ffb01286dcfbfd9d969=0x7f040052;
    public static final int res_5c7686c0284e0875b26de99c1008e998=0x7f040053;
    public static final int res_5de39cc339179270ce95240c456ae02f=0x7f040054;
    public static final int res_5f9901fc60b769b523d0dd8e79b3fe08=0x7f040055;
    public static final int res_6090177fb9e09523752ef413bd15a255=0x7f040056;
    public static final int res_60c05c632a2822a0a877c7e991602543=0x7f040057;
    public static final int res_61b3a8faa9c1091806675c230a9abe64=0x7f040058;
    public static final int res_6231bb17f25c5717f326fb009583f818=0x7f040059;
    /**
     * Keeping the numbering sorted and gap-free ties every following value to any insertion. A new
     * res_ name sorting just before this one would take 0x7f04005a and push this entry to
     * 0x7f04005b, with each later entry moving up by one as well. Because the values are inlined,
     * any caller compiled against the old numbers would then hold numbers that point one entry
     * off.
     */
    public static final int res_6259ba9bc283509570cff338e0550528=0x7f04005a;
    public static final int res_627fb912b807a573182279ff27f46413=0x7f04005b;
    public static final int res_651cce511623e2a59186d28dd2469d98=0x7f04005c;
    public static final int res_65fc91051cdc367d426b6b0f3ccd3295=0x7f04005d;
    public static final int res_6786d649c937d142c05bac4ddf12bbab=0x7f04005e;
    public static final int res_698ec6873c192b4465bc007dc555d211=0x7f04005f;
    public static final int res_6a45fcc6cf26abbd6a4b1730558f66e1=0x7f040060;
    public static final int res_6b42d00c4ca6ddc33a604c54b8ce4adc=0x7f040061;
    public static final int res_6da89cd09ab7937478a1d47d20938536=0x7f040062;
    public static final int res_6de514dbc026d5badb01f8ea18ffcc9b=0x7f040063;
    public static final int res_6e73df1e7b1354a3c420c520c6753abc=0x7f040064;
    public static final int res_6e9f9c65f0110e4e02d9456f7b9aee6d=0x7f040065;
    public static final int res_71144850f4fb4cc55fc0ee6935badddf=0x7f040066;
    /**
     * Each name appears once. A repeated field name would fail to compile, but a repeated value
     * would compile without complaint, so the one-to-one pairing of names and numbers rests only
     * on the sequence staying consecutive.
     */
    public static final int res_7168c799ca2c074b96f8bf4e3081b22b=0x7f040067;
    public static final int res_72ed35cba42c605825398937595f445f=0x7f040068;
    public static final int res_742929dcb631403d7c1c1efad2ca2700=0x7f040069;
    public static final int res_797df040de7f564b32b4f0896e04c2bc=0x7f04006a;
    public static final int res_7b750d8eacfee224ab8f1a92759b4094=0x7f04006b;
    public static final int res_7d89153387e0f3ffc41641cc4fb91cc1=0x7f04006c;
    public static final int res_7e25b972e192b01004b62346ee9975a5=0x7f04006d;
    public static final int res_7e3f660480ab1640de8024c200b5a4d3=0x7f04006e;
    public static final int res_807e6bfddd0fbd0e1b9dcb4de8e0b79b=0x7f04006f;
    public static final int res_80be224388ca185662472f28f16a73a5=0x7f040070;
    public static final int res_814989b983fd853fb374e1676a06ade4=0x7f040071;
    public static final int res_81566e986cf8cc685a05ac5b634af7f8=0x7f040072;
    public static final int res_81a51d1829992ecf33af7698e1a8e3a2=0x7f040073;
    public static final int res_821f03288846297c2cf43c34766a38f7=0x7f040074;
    public static final int res_8621e77d22f0830a46b462e3f46ed917=0x7f040075;
    public static final int res_86b5cc59aefdeeebf86bd8eef7f08593=0x7f040076;
    public static final int res_86f354b8575a1a736775ae003fa344e5=0x7f040077;
    public static final int res_89daba64cfbae476bf6a01d4ec5eb00c=0x7f040078;
    public static final int res_8ac3a92cb40867f700ee76d771017c0c=0x7f040079;
    public static final int res_8c32b1f76c746d784f0c1fd005e2a220=0x7f04007a;
    public static final int res_8d45c85b51b27a04ad7fdfc3f126f9f8=0x7f04007b;
    public static final int res_906c3f651cbb86f5ff8f4e16a5170fef=0x7f04007c;
    public static final int res_907e131eb3bf6f21292fa1ed16e8b60c=0x7f04007d;
    public static final int res_9116b0b8d0f2f1170be1b758403e8637=0x7f04007e;
    public static final int res_911b1ca4b34d45a115afee01b1e4fbb9=0x7f04007f;
    public static final int res_938c2cc0dcc05f2b68c4287040cfcf71=0x7f040080;
    public static final int res_9443b0fceb8c03b6a514a706ea69df0b=0x7f040081;
    public static final int res_94dc14fa44153779c4f54116989110a9=0x7f040082;
    public static final int res_96a9519b8fddd17e8cc4bba0408ffffd=0x7f040083;
    public static final int res_9726255eec083aa56dc0449a21b33190=0x7f040084;
    public static final int res_98809c3f491160651ce442f657c62218=0x7f040085;
    public static final int res_989dd0740007f144b21dd5d7d8ddabac=0x7f040086;
    public static final int res_99567970045f5288365cbf5a15364b7d=0x7f040087;
    public static final int res_9a97eda6d89f5c9e84560468a0679707=0x7f040088;
    public static final int res_9b42f486c4123f7742e5d42bc55ef493=0x7f040089;
    public static final int res_9bbd1d394b51856c9c783fe21e1d449a=0x7f04008a;
    public static final int res_9cf0e877fb1bc88cfd577efaf62c7579=0x7f04008b;
    public static final int res_9e8e37aeb4449d579e9a58ce02e9f2fd=0x7f04008c;
    /**
     * This is the first letter-led suffix. Every res_ name whose suffix begins with a digit comes
     * before it, so it takes index 0x8d, which is 8 × 16 + 13 = 141.
     */
    public static final int res_a01f49777b6ebcc5592fb5cd19aa4f8e=0x7f04008d;
    public static final int res_a0511348829522ed5ae18ae493d56cc3=0x7f04008e;
    public static final int res_a07a8f8eab60eaafe24af1016a02fbf3=0x7f04008f;
    public static final int res_a0cdbd2af8f1ddbb2748a2eaddce55da=0x7f040090;
    public static final int res_a1e05ee2564dbf16b04f09a23d482d06=0x7f040091;
    public static final int res_a2edc57a81e2be7799700541adf4b24b=0x7f040092;
    public static final int res_a442b5469d33091d0d022b38181dd88f=0x7f040093;
    public static final int res_a5ee827976d6166fb70b0dd3738fd620=0x7f040094;
    public static final int res_a8affc088cbca89fa20dbd98c91362e4=0x7f040095;
    public static final int res_a8f6830bce790a8a67fc2e84e12093ba=0x7f040096;
    /**
     * Three neighbours are ordered at different positions. a9358 and a9391 split at the fourth
     * suffix character ('5' < '9'), while a9391 and a94aa split at the third ('3' < '4'). That
     * gives them 0x97, 0x98 and 0x99 in turn.
     */
    public static final int res_a9358f4ce02708d5b5a2a70818b2a6da=0x7f040097;
    public static final int res_a9391f12291d9dcf50ee01027fea315f=0x7f040098;
    public static final int res_a94aa000f9a94cc51775bd5eac97c926=0x7f040099;
    public static final int res_ac67675aae438dfe9cf6f61fc9df81d2=0x7f04009a;
    public static final int res_ac95c3e7a5e1685f4f63172cd680f7e6=0x7f04009b;
    public static final int res_afc4d1bde8a35eac244d4d7fc35b2e44=0x7f04009c;
    public static final int res_b09315ea09c6d3b5680094257f1f70e4=0x7f04009d;
    public static final int res_b564476fc15474b3eeb8607699a6baf9=0x7f04009e;
    public static final int res_b74012a0fbca4af4bd29f73af7c0fffb=0x7f04009f;
    public static final int res_b9056d71aca02a3a7fb860f66864fef0=0x7f0400a0;
    public static final int res_b9e6ed3f047270d365d1d4c0d4a118c9=0x7f0400a1;
    public static final int res_ba213b8c28962d5b00140bdc076796c6=0x7f0400a2;
    public static final int res_bb67924eeba69e840dddabaa1c6e904d=0x7f0400a3;
    public static final int res_bf4397d8b4dc061e1b6d191a352e9134=0x7f0400a4;
    public static final int res_c056f2bc82489522bb610f937fbba842=0x7f0400a5;
    public static final int res_c5191509f4f6afc6f1a111663950e52d=0x7f0400a6;
    public static final int res_c5a51bdd181e071bc9ecf61336db5eed=0x7f0400a7;
    public static final int res_c6240e14000790f27370ff7c144ad6c8=0x7f0400a8;
    public static final int res_c6cf642b8f1cac1101e23a06aa63600e=0x7f0400a9;
    public static final int res_c82675a372016d595006e5cd38834287=0x7f0400aa;
    public static final int res_ca68639bef59f439d98e03e1c01f75c1=0x7f0400ab;
    public static final int res_caf9b6b99962bf5c2264824231d7a40c=0x7f0400ac;
    public static final int res_cd3c3621a18bef2bcb2cc568833aa0a5=0x7f0400ad;
    public static final int res_ce666b64695ff62ebad9eba72b40017a=0x7f0400ae;
    /**
     * d064, d077 and d0967 are ordered at the third suffix character, '6' < '7' < '9', giving
     * 0xaf, 0xb0 and 0xb1 (175, 176 and 177).
     */
    public static final int res_d064ce3b9a5debe1c1dd0c74eb2ed8b8=0x7f0400af;
    public static final int res_d077f244def8a70e5ea758bd8352fcd8=0x7f0400b0;
    public static final int res_d0967986dd6af275d0a33a5d7da6fa0b=0x7f0400b1;
    public static final int res_d1c9a3b47be1ed2599196a8a5fd4ec45=0x7f0400b2;
    public static final int res_d36980aa4fd7aef35fa8c3010062d5d5=0x7f0400b3;
    public static final int res_d6e93452fa02aef8658db0bb4d7f20a6=0x7f0400b4;
    public static final int res_d82221bf1331cbb270b1e49e46fc0d83=0x7f0400b5;
    public static final int res_d85e336d61f5344395c42126fac239bc=0x7f0400b6;
    public static final int res_db77174aa34ded1b6139455a58d0a38b=0x7f0400b7;
    public static final int res_dd6f7b39cbb600349d0c7f1ad8b88e8f=0x7f0400b8;
    public static final int res_ddedd040cefea35dd53177dc2f816655=0x7f0400b9;
    public static final int res_de1b2a7baf7850243db71c4abd4e5a39=0x7f0400ba;
    public static final int res_e11185b6e35c1b767174dc988aa0f179=0x7f0400bb;
    public static final int res_e1b6b3c0f7e578dbaf25572cedce4d63=0x7f0400bc;
    public static final int res_e29e13ac702a77bcd28a4463a211eba4=0x7f0400bd;
    public static final int res_e4b48fd541b3dcb99cababc87c2ee88f=0x7f0400be;
    public static final int res_e5cd55f025f88803d6fe8111339bc057=0x7f0400bf;
    public static final int res_e8fbc1f03504ddffc52a9e6dab5e204d=0x7f0400c0;
    public static final int res_ebb2dfa19c805d3dc1ef1c5fbc7519ed=0x7f0400c1;
    public static final int res_edfeac176ea725097bbae2004e15d0b0=0x7f0400c2;
    public static final int res_ee75a2f41a4b4325156867d3c7efdbd1=0x7f0400c3;
    public static final int res_f0fee5650c92a2d28715070d15f88eb8=0x7f0400c4;
    public static final int res_f1bdf5ed1d7ad7ede4e3809bd35644b0=0x7f0400c5;
    public static final int res_f2d776b43bb955db3f0577f6f75b4133=0x7f0400c6;
    public static final int res_f4456054438a797636240592eae23b54=0x7f0400c7;
    public static final int res_f74c6af46a78becb2f1bd3f95bbd5858=0x7f0400c8;
    public static final int res_f7a13e18c9c1e371b748facfef98a9a5=0x7f0400c9;
    public static final int res_f7a42fe7211f98ac7a60a285ac3a9e87=0x7f0400ca;
    public static final int res_f838587d767d4536f6d7aeb1167dcc9b=0x7f0400cb;
    public static final int res_fb1640bdb5fe667b4392f03fea3539c9=0x7f0400cc;
    public static final int res_fd9ab41e47a9ef4f6477a8a000bf404f=0x7f0400cd;
    public static final int res_fdecc4714b3be8aaeefbc93395861ce0=0x7f0400ce;
    public static final int res_fea79ec6f6830e5a06542fc802fce78a=0x7f0400cf;
    public static final int res_fee5781595fd04e19bd18b17aafaae5a=0x7f0400d0;
    /**
     * This is the last entry. Index 0xd1 is 209, so counting index 0 the block holds 210 values.
     * Only the low byte of the 16-bit entry field is in use, and a further name sorting after this
     * one would take 0x7f0400d2.
     */
    public static final int res_ffcc3c14b1369cfeb4617ce36882c891=0x7f0400d1;
}
