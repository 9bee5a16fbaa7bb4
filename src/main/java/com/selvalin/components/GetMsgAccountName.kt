package com.selvalin.components

/**
 * 获取消息账号名称
 * @param targetId 对话ID（可选）
 * @param userId 用户ID
 * @param name 用户姓名（可选）
 * @param extProfile 扩展资料（可选）
 * @param sellServerList 销售服务列表（可选）
 * @return 处理后的显示名称
 */
fun getMsgAccountName(
  targetId: String?,
  userId: String?,
  name: String?,
  extProfile: HashMap<String, String>? = null,
  sellServerList: List<ServiceListInterface>? = null,
): String {

  // 如果用户是客户，只进行手机号掩码处理
  if (isCustomerId(userId)) {
    // Customers get only the masked name, so targetId, extProfile and the service list are
    // ignored.
    return phoneHide(name)
  }

  // 在sellServerList中查找服务人员信息
  var userName: String? = null
  sellServerList?.find {
    // A null userId matches no entry.
    it.id.toString() == userId
  }?.let {
    userName = it.userName
      // An empty service name, or a placeholder of one repeated character such as "111", is dropped.
      if (userName.isNullOrEmpty() || isRepeatedChar(userName) == true) {
        userName = null
      }
  }

  var personName: String?=
    name?.takeIf { it.isNotEmpty() && isRepeatedChar(it) == false }
   // Precedence is the member's name unless it is empty or repeats one character, then service
   // name, then userId, then empty.
   userName=(personName?:userName)?: userId ?: ""

  // 根据扩展资料中的群组类型返回不同格式
  if (extProfile != null) {
    // Group type here overrides the targetId check below.
    when (extProfile["ext_groupType"]) {
      "kan_jia" -> return "砍价客服($userId)"
      "shou_hou" -> return "售后客服($userId)"
      "zi_liao" -> return "资料客服($userName)"
      "gua_shou" -> return "资料客服($userName)"
    }
  }


  // 如果targetId表示售后群组
  if (targetId?.startsWith("S") == true) {
    // Only an uppercase S counts, since startsWith is case-sensitive.
    return "售后客服($userId)"
  }

  // 默认返回用户名
  return "资料客服($userName)"
}

/**
 * 检查用户ID是否为客户ID（ID大于5000）
 */
fun isCustomerId(userId: String?): Boolean {
  if (userId.isNullOrEmpty()) return false
  // Non-numeric IDs are never customers.
  val id = userId.toLongOrNull() ?: return false
  return id > 5000
}

/**
 * 检查字符串是否由同一个字符重复组成
 */
private fun isRepeatedChar(str: String?): Boolean {
  if (str.isNullOrEmpty()) return false
  val first = str[0]
  return str.all { it == first }
}

/**
 * 手机号掩码处理：保留前三位和后四位，中间数字替换为****
 */
private fun phoneHide(phone: String?): String {
  if (phone.isNullOrEmpty()) return ""
  // Example: 13812345678 becomes 138****5678; fewer than seven digits stay unchanged.
  val regex = Regex("(\\d{3})\\d*(\\d{4})")
  return phone.replace(regex, "$1****$2")
}
